// Library name: kotlin.collections.CollectionsKt under an invented name; alias of common.CollectionsKt.
package tasks;

import java.util.List;

public class ListUtils extends common.CollectionsKt {
    protected ListUtils() {
    }

    public static void indexOverflow() {
        throwIndexOverflow();
    }
}
