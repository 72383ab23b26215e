// Library name: okhttp3.Handshake under its obfuscated name (a = peerCertificates); wraps the real handshake.
package v6;

import java.security.cert.Certificate;
import java.util.List;

public class q_2 {
    public final okhttp3.Handshake real;

    public q_2(okhttp3.Handshake real) {
        this.real = real;
    }

    /** peerCertificates */
    public final List<Certificate> a() {
        // The peer's certificates, leaf first; empty when the peer sent none.
        return real.peerCertificates();
    }
}
