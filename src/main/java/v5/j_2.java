// Library name: kotlin.collections.CollectionsKt under its obfuscated name; alias of v5.m_2.
package v5;

import kotlin.collections.CollectionsKt;

public class j_2 extends m_2 {
    protected j_2() {
    }

    /** collectionSizeOrDefault(10) */
    public static int r(Iterable items) {
        // Returns the real size for a Collection and 10 for anything else; for example, a List of
        // 3 gives 3, while a plain Iterable gives 10.
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
