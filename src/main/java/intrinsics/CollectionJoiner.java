// Library name: kotlin.collections.CollectionsKt under an invented name; alias of support.CollectionJoiner.
package intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class CollectionJoiner extends support.CollectionJoiner {
    protected CollectionJoiner() {
    }

    public static Object single(List items) {
        return CollectionsKt.single(items);
    }
}
