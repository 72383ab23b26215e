// Library name: okhttp3.Request.Builder under its obfuscated name; wraps the real builder.
package v6;

public class d0_2 {
    public final okhttp3.Request.Builder real;
    /** url; applied by a()/build() when set. */
    public u_2 a_4;
    /** headers builder: c(name) = removeAll */
    public final Headers c = new Headers();

    public d0_2() {
        this(new okhttp3.Request.Builder());
    }

    public d0_2(okhttp3.Request.Builder real) {
        this.real = real;
    }

    /** build */
    public final k.w_2 a() {
        // With neither a_4 nor a string URL ever set, the real build throws IllegalStateException.
        if (a_4 != null) {
            real.url(a_4.real);
        }
        return new k.w_2(real.build());
    }

    /** header(name, value) */
    public final d0_2 b(String name, String value) {
        // Replaces every existing value under name, rather than adding another.
        real.header(name, value);
        return this;
    }

    /** method(method, body) */
    public final d0_2 c(String method, okhttp3.RequestBody body) {
        // The library checks the pair: GET with a body, or POST without one, throws
        // IllegalArgumentException.
        real.method(method, body);
        return this;
    }

    /** url(String) */
    public final d0_2 d(String url) {
        // Throws IllegalArgumentException for an invalid URL. Clearing a_4 keeps an older HttpUrl
        // from overwriting this string at build time.
        real.url(url);
        a_4 = null;
        return this;
    }

    public final k.w_2 build() {
        return a();
    }

    public final d0_2 url(String url) {
        return d(url);
    }

    public final d0_2 method(String method, okhttp3.RequestBody body) {
        return c(method, body);
    }

    /** Headers.Builder view of this request builder. */
    public final class Headers {
        /** removeAll(name) */
        public final Headers c(String name) {
            // Drops every value under name; a name that is not present is ignored.
            real.removeHeader(name);
            return this;
        }
    }
}
