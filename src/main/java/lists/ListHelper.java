// Library name: kotlin.collections.CollectionsKt under an invented name; alias of o6.x_2.
package lists;

import java.util.List;

public class ListHelper extends o6.x_2 {
    protected ListHelper() {
    }

    /** getLastIndex */
    public static int lastIndex(List items) {
        return e(items);
    }
}
