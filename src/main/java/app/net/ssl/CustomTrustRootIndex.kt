/*
 * Looks up the trusted root that issued a certificate by invoking a reflected method on the trust
 * manager and unwrapping the returned TrustAnchor, or null when there is none.
 */
package app.net.ssl

import g7.d_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/** Finds the trusted issuer of a certificate through a reflected method of the trust manager. */
data class CustomTrustRootIndex(
    private val trustManager: X509TrustManager,
    private val findByIssuerAndSignatureMethod: Method,
) : d_2 {
    override fun a(cert: X509Certificate): X509Certificate? =
        try {
            val trustAnchor =
                findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor?
            trustAnchor?.trustedCert
        } catch (e: IllegalAccessException) {
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            null
        }
}
