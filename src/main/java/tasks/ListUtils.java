// Library name: kotlin.collections.CollectionsKt under an invented name; alias of common.CollectionsKt.
package tasks;

import java.util.List;

public class ListUtils extends common.CollectionsKt {
    protected ListUtils() {
    }

    /** listOf(vararg elements) */
    public static List asList(Object... elements) {
        return j(elements);
    }

    /** listOf(element) */
    public static List single(Object element) {
        return i(element);
    }

    public static void indexOverflow() {
        throwIndexOverflow();
    }
}
