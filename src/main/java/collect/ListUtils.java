// Library name: kotlin.collections.CollectionsKt under an invented name; alias of o6.x_2.
package collect;

import java.util.List;

public class ListUtils extends o6.x_2 {
    protected ListUtils() {
    }

    /** listOf(element) */
    public static List of(Object element) {
        return i(element);
    }
}
