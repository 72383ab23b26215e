// Library name: okio.Buffer under its obfuscated name; wraps a real buffer (a final class).
package h7;

public class g_2 {
    public final okio.Buffer real;
    /** size, refreshed after every operation done through these shims */
    public long b;

    public g_2() {
        this(new okio.Buffer());
    }

    public g_2(okio.Buffer real) {
        this.real = real;
        this.b = real.size();
    }

    /**
     * Apart from the constructor, b changes only here, so writes made straight to real leave b
     * stale until the next refresh.
     */
    final void refresh() {
        b = real.size();
    }
}
