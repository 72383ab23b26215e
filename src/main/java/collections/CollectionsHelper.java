// Library name: kotlin.collections.CollectionsKt under an invented name; alias of v5.m_2.
package collections;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public class CollectionsHelper extends v5.m_2 {
    protected CollectionsHelper() {
    }

    public static boolean addAll(Collection destination, Iterable elements) {
        return CollectionsKt.addAll(destination, elements);
    }
}
