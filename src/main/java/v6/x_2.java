// Library name: okhttp3.MediaType under its obfuscated name; wraps the real media type (a final class).
package v6;

public class x_2 {
    public final okhttp3.MediaType real;
    /** type */
    public final String b;

    public x_2(okhttp3.MediaType real) {
        this.real = real;
        // The top-level type only, so "text/plain; charset=utf-8" gives "text".
        this.b = real.type();
    }

    @Override
    public String toString() {
        // Includes any parameters, unlike b.
        return real.toString();
    }
}
