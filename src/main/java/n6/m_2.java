// Library name: kotlin.text.StringsKt (number conversions) under its obfuscated name; alias of n6.n_2.
package n6;

import kotlin.text.StringsKt;

/**
 * Adds toIntOrNull to the string helpers inherited from n_2, as a static method Java code can call
 * directly.
 */
public class m_2 extends n_2 {
    protected m_2() {
    }

    /** toIntOrNull */
    public static Integer I(String text) {
        // Returns null instead of throwing when text is not a valid decimal Int, so "12a" and
        // "99999999999" both give null.
        return StringsKt.toIntOrNull(text);
    }
}
