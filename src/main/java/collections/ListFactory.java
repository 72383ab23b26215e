// Library name: kotlin.collections.CollectionsKt under an invented name; alias of o6.x_2.
package collections;

import java.util.List;

public class ListFactory extends o6.x_2 {
    protected ListFactory() {
    }

    /** listOf(vararg elements) */
    public static List of(Object[] elements) {
        // Passes the array unchanged to the inherited j and returns whatever List it gives back.
        return j(elements);
    }
}
