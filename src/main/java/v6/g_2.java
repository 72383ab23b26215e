// Library name: okhttp3.CertificatePinner under its obfuscated name; b = certificateChainCleaner (g = clean).
package v6;

import java.security.cert.Certificate;
import java.util.List;

public class g_2 {
    public final okhttp3.CertificatePinner real;
    /** certificateChainCleaner, or null */
    public final Cleaner b;

    public g_2(okhttp3.CertificatePinner real) {
        this.real = real;
        // Null when the pinner carries no chain cleaner, and b is then null too, so callers must
        // check before calling g.
        okhttp3.internal.tls.CertificateChainCleaner cleaner = real.getCertificateChainCleaner$okhttp();
        this.b = cleaner == null ? null : new Cleaner(cleaner);
    }

    /** okhttp3.internal.tls.CertificateChainCleaner */
    public static final class Cleaner {
        public final okhttp3.internal.tls.CertificateChainCleaner real;

        public Cleaner(okhttp3.internal.tls.CertificateChainCleaner real) {
            this.real = real;
        }

        /** clean(chain, hostname) */
        public final List<Certificate> g(String hostname, List<? extends Certificate> chain) {
            try {
                // Returns the cleaned chain, leaf first, built from the certificates the peer
                // sent.
                return real.clean(chain, hostname);
            } catch (javax.net.ssl.SSLPeerUnverifiedException e) {
                // Rethrows the checked SSLPeerUnverifiedException unchanged, even though g
                // declares no checked exceptions, so callers can still catch it by its own type.
                throw Cleaner.<RuntimeException>sneaky(e);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> T sneaky(Throwable t) throws T {
            // Generics are erased, so the cast to T does nothing at run time; with T inferred as
            // RuntimeException, the compiler accepts the throw without a throws clause.
            throw (T) t;
        }
    }
}
