// Library name: kotlin.collections.CollectionsKt under an invented name; alias of support.CollectionJoiner.
package app.util;

import kotlin.collections.CollectionsKt;

public class CollectionJoiner extends support.CollectionJoiner {
    protected CollectionJoiner() {
    }

    public static boolean contains(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }
}
