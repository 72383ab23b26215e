// Library name: kotlin.text.Charsets under an invented name (the charset String.toByteArray() uses by default, UTF_8); alias of n6.a_2.
package app.regex;

import java.nio.charset.Charset;

public class TextCharsets extends n6.a_2 {
    public static final Charset defaultCharset = a;

    protected TextCharsets() {
    }
}
