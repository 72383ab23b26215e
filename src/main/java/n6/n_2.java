// Library name: kotlin.text.StringsKt under its obfuscated name; hands on to it.
package n6;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Static string helpers that call Kotlin's StringsKt with some arguments fixed; m_2 and o_2 extend
 * it, so every helper here can also be reached through those names.
 */
public class n_2 {
    /**
     * Protected so only subclasses can extend it; all the helpers are static, so no instance is
     * needed.
     */
    protected n_2() {
    }

    /** contains(CharSequence, CharSequence, ignoreCase) */
    public static boolean K(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** isBlank */
    public static boolean U(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** trim */
    public static CharSequence l0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** replace(String, oldValue, newValue, ignoreCase = false) */
    public static String b0(String text, String oldValue, String newValue) {
        // ignoreCase is fixed to false, so every occurrence of oldValue is replaced only where the
        // case matches exactly.
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** split(vararg delimiters, ignoreCase = false, limit = 0) */
    public static List f0(CharSequence text, String[] delimiters) {
        // A limit of 0 means no cap on the number of parts, and matching is case-sensitive;
        // splitting "a,b;c" on "," and ";" gives [a, b, c].
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** startsWith(String, prefix, ignoreCase) */
    public static boolean h0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** lines */
    public static List W(CharSequence text) {
        return StringsKt.lines(text);
    }

    /** equals(String, String, ignoreCase = true) */
    public static boolean N(String a, String b) {
        // Unlike the other helpers, ignoreCase is fixed to true here, so "EPUB" equals "epub"; two
        // nulls also count as equal.
        return StringsKt.equals(a, b, true);
    }

    /** endsWith(String, suffix, ignoreCase = false) */
    public static boolean M(String text, String suffix) {
        // Case-sensitive, so "file.PDF" does not end with ".pdf".
        return StringsKt.endsWith(text, suffix, false);
    }

    /** substringAfter(delimiter, missingDelimiterValue) */
    public static String j0(String text, String delimiter, String missingDelimiterValue) {
        // Returns the text after the first occurrence, so "a=b=c" after "=" gives "b=c"; when the
        // delimiter is absent, missingDelimiterValue comes back instead.
        return StringsKt.substringAfter(text, delimiter, missingDelimiterValue);
    }

    /** substringAfterLast('.', missingDelimiterValue), i.e. File.extension */
    public static String k0(String text, String missingDelimiterValue) {
        // Splits at the last dot, so "book.v2.epub" gives "epub"; text with no dot gives
        // missingDelimiterValue.
        return StringsKt.substringAfterLast(text, '.', missingDelimiterValue);
    }

    /** requireNonNegativeLimit (the check inside Regex.split) */
    public static void c0(int limit) {
        // Throws IllegalArgumentException for a negative limit; zero and positive values return
        // with no effect.
        StringsKt.requireNonNegativeLimit(limit);
    }
}
