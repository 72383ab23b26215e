// Library name: kotlin.text.StringsKt under an invented name; alias of text.StringHelper.
package n6;

import java.util.List;

public class StringHelper extends text.StringHelper {
    protected StringHelper() {
    }

    /** contains(text, other, ignoreCase); the caller drops the result. */
    public static boolean checkLoginHint(String text, String other, boolean ignoreCase) {
        return K(text, other, ignoreCase);
    }

    /** R8 string-concat outline: prefix + text. */
    public static String prepend(String prefix, String text) {
        return prefix + text;
    }

    public static List split(String text, String[] delimiters) {
        return f0(text, delimiters);
    }
}
