// Library name: kotlin.collections.CollectionsKt under its obfuscated name; alias of v5.m_2.
package o6;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Static list helpers over Kotlin's CollectionsKt, inherited by o6.CollectionsKt.
 */
public class x_2 extends v5.m_2 {
    protected x_2() {
    }

    /** getLastIndex */
    public static int e(List items) {
        // Computed as size minus one, so an empty list gives -1 and a list of three gives 2.
        return CollectionsKt.getLastIndex(items);
    }

    /** listOf(vararg elements) */
    public static List j(Object[] elements) {
        // Gives a read-only list of the elements; an empty array gives an empty list.
        return CollectionsKt.listOf(elements);
    }

    /** arrayListOf(vararg elements) */
    public static ArrayList k(Object[] elements) {
        // Unlike j, the result is a mutable ArrayList, so callers may add to it or remove from it.
        return CollectionsKt.arrayListOf(elements);
    }
}
