// Library name: okio.ByteString under its obfuscated name; wraps the real byte string.
package h7;

public class j_2 {
    public final okio.ByteString real;

    public j_2(okio.ByteString real) {
        this.real = real;
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
