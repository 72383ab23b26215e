// Library name: kotlin.text.ScreenFloatValueRegEx (private in kotlin; the check inside String.toFloatOrNull) under its obfuscated name; hands on to StringsKt.toFloatOrNull.
package n6;

import kotlin.text.StringsKt;

public class i_2 {
    /** ScreenFloatValueRegEx.value */
    public static final i_2 a = new i_2();

    protected i_2() {
    }

    /** value.matches(text): true when kotlin would parse the text as a float. */
    public final boolean b(CharSequence text) {
        // Returns true for any text that kotlin parses as a float: "1.5" and "1e3" pass, while
        // "abc" fails.
        return StringsKt.toFloatOrNull(text.toString()) != null;
    }
}
