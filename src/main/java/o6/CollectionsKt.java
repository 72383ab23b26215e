// Library name: kotlin.collections.CollectionsKt under an invented name; alias of o6.x_2.
package o6;

import java.util.List;

/**
 * Offers getLastIndex as a static method under the library's own name, with the result computed by
 * e in x_2.
 */
public class CollectionsKt extends x_2 {
    protected CollectionsKt() {
    }

    public static int getLastIndex(List items) {
        // The result is size minus one, so an empty list gives -1.
        return e(items);
    }
}
