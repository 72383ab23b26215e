// Library name: okhttp3.HttpUrl under its obfuscated name; wraps the real url (a final class).
package v6;

public class u_2 {
    public final okhttp3.HttpUrl real;
    /** scheme */
    public final String a;
    /** host */
    public final String d;
    /** port */
    public final int e;
    /** url (toString) */
    public final String h;
    /** isHttps */
    public final boolean i;

    /**
     * Every field is a snapshot of the real URL taken once at construction.
     */
    public u_2(okhttp3.HttpUrl real) {
        this.real = real;
        this.a = real.scheme();
        this.d = real.host();
        this.e = real.port();
        this.h = real.toString();
        this.i = real.isHttps();
    }

    /** newBuilder */
    public final t_2 f() {
        return new t_2(real.newBuilder());
    }

    @Override
    public String toString() {
        // The cached h, identical to the real URL's string form.
        return h;
    }
}
