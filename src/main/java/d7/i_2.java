// Library name: okio.ByteString.Companion under its obfuscated name; hands on to it.
package d7;

public class i_2 {
    protected i_2() {
    }

    /** encodeUtf8 */
    public static h7.j_2 g(String text) {
        // Encodes the text as UTF-8 into an immutable ByteString and wraps it, making a new
        // wrapper on each call.
        return new h7.j_2(okio.ByteString.encodeUtf8(text));
    }
}
