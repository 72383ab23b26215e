// Library name: kotlin.text.Charsets under its obfuscated name; hands on to it.
package n6;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public class a_2 {
    /** Charsets.UTF_8 */
    public static final Charset a = Charsets.UTF_8;

    protected a_2() {
    }
}
