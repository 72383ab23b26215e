// Library name: kotlin.text.StringsKt under an invented name; alias of n6.n_2.
package text;

import java.util.List;

import kotlin.text.StringsKt;

public class StringHelper extends n6.n_2 {
    protected StringHelper() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return K(text, other, ignoreCase);
    }

    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return K(text, other, ignoreCase);
    }

    public static String replace(String text, String oldValue, String newValue) {
        return b0(text, oldValue, newValue);
    }

    public static boolean isBlank(CharSequence text) {
        return U(text);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return h0(text, prefix, ignoreCase);
    }

    public static CharSequence trim(CharSequence text) {
        return l0(text);
    }

    /** equals(a, b, ignoreCase = true) */
    public static boolean equalsText(String a, String b) {
        return N(a, b);
    }

    /** indexOfAny(chars, startIndex, ignoreCase) */
    public static int indexOfAny(int startIndex, CharSequence text, boolean ignoreCase, char[] chars) {
        return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }

    /** indexOf(String, startIndex, ignoreCase); mask as in kotlin's indexOf$default (2 startIndex = 0, 4 ignoreCase = false). */
    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, string, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    /** String.regionMatches(thisOffset, other, otherOffset, length, ignoreCase) */
    public static boolean regionMatches(int thisOffset, int otherOffset, int length, String text, String other, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }

    /** CharSequence.regionMatches(thisOffset, other, otherOffset, length, ignoreCase) */
    public static boolean regionMatchesOther(CharSequence text, int thisOffset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }

    /** split(vararg chars, ignoreCase = false, limit = 0) */
    public static List split(CharSequence text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
