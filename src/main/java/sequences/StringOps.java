// Library name: kotlin.text.StringsKt under an invented name; alias of n6.n_2.
package sequences;

import java.util.List;

public class StringOps extends n6.n_2 {
    protected StringOps() {
    }

    /**
     * Named "trim" by the decompiler, but the code reads it as lines() after the trim step
     * (strings.StringHelper.lines): CleanParagraphs does para.trim().lines().
     */
    public static List trim(CharSequence text) {
        return W(text);
    }
}
