// Library name: okhttp3.HttpUrl.Builder under its obfuscated name; wraps the real builder (a final class).
package v6;

public class t_2 {
    /**
     * Not final, because e replaces it with a builder made from the parsed URL.
     */
    public okhttp3.HttpUrl.Builder real;

    public t_2() {
        this(new okhttp3.HttpUrl.Builder());
    }

    public t_2(okhttp3.HttpUrl.Builder real) {
        this.real = real;
    }

    /** addQueryParameter */
    public final t_2 a(String name, String value) {
        // Appends the pair rather than replacing it, and encodes both parts, so the same name can
        // repeat.
        real.addQueryParameter(name, value);
        return this;
    }

    /** build */
    public final u_2 b() {
        // Throws IllegalStateException when the scheme or host is still unset.
        return new u_2(real.build());
    }

    /** host */
    public final t_2 d(String host) {
        real.host(host);
        return this;
    }

    /** parse(base, input): throws IllegalArgumentException for an invalid url, as the library does. */
    public final t_2 e(u_2 base, String input) {
        if (base == null) {
            // With no base, input must be a full http or https URL, or HttpUrl.get throws
            // IllegalArgumentException.
            real = okhttp3.HttpUrl.get(input).newBuilder();
        } else {
            okhttp3.HttpUrl.Builder resolved = base.real.newBuilder(input);
            if (resolved == null) {
                throw new IllegalArgumentException("Invalid URL: " + input);
            }
            real = resolved;
        }
        return this;
    }

    /** port */
    public final t_2 f(int port) {
        // Only 1 to 65535 is accepted; anything else throws IllegalArgumentException.
        real.port(port);
        return this;
    }

    /** scheme */
    public final t_2 g(String scheme) {
        real.scheme(scheme);
        return this;
    }
}
