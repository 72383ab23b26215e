// Library name: kotlin.text.StringsKt under its obfuscated name; alias of n6.n_2.
package n6;

import kotlin.text.StringsKt;

/**
 * Adds a static take to the inherited string helpers, with the count placed before the text.
 */
public class o_2 extends n_2 {
    protected o_2() {
    }

    /** take(n) */
    public static String n0(int n, String text) {
        // Gives at most the first n characters, so a short text comes back whole; a negative n
        // throws IllegalArgumentException.
        return StringsKt.take(text, n);
    }
}
