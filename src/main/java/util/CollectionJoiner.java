// Library name: kotlin.collections.CollectionsKt under an invented name; alias of support.CollectionJoiner.
package util;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class CollectionJoiner extends support.CollectionJoiner {
    protected CollectionJoiner() {
    }

    /** take(n) */
    public static List take(int n, Iterable items) {
        return CollectionsKt.take(items, n);
    }
}
