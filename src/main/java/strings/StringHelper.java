// Library name: kotlin.text.StringsKt under an invented name; alias of text.StringHelper.
package strings;

import kotlin.text.StringsKt;

public class StringHelper extends text.StringHelper {
    protected StringHelper() {
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        return K(text, other, false);
    }

    /** text.removePrefix(prefix) */
    public static String removePrefix(String prefix, String text) {
        return StringsKt.removePrefix(text, prefix);
    }

    /**
     * Named "lines" by the decompiler, but the code reads it as the trim step before
     * StringsKt.lines: CleanParagraphs does para.trim().lines().
     */
    public static CharSequence lines(String text) {
        return l0(text);
    }
}
