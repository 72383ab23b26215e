// Library name: kotlin.collections.CollectionsKt under an invented name; alias of support.CollectionJoiner.
package v5;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class CollectionJoiner extends support.CollectionJoiner {
    protected CollectionJoiner() {
    }

    /** take(n) */
    public static List take(Iterable items, int n) {
        return CollectionsKt.take(items, n);
    }

    /** getOrNull(index) */
    public static Object getOrNull(int index, List items) {
        return x(index, items);
    }
}
