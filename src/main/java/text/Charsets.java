// Library name: kotlin.text.Charsets under an invented name; alias of n6.a_2.
package text;

import java.nio.charset.Charset;

public class Charsets extends n6.a_2 {
    public static final Charset UTF_8 = a;

    protected Charsets() {
    }
}
