// Library name: okhttp3.Headers under its obfuscated name; wraps the real headers (a final class).
package v6;

public class s_2 {
    public final okhttp3.Headers real;

    /** Headers.of(namesAndValues) */
    public s_2(String[] namesAndValues) {
        // Takes names and values in alternating order, so an odd-length array throws
        // IllegalArgumentException.
        this.real = okhttp3.Headers.of(namesAndValues);
    }
}
