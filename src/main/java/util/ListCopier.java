// Library name: kotlin.collections.CollectionsKt (collectionSizeOrDefault) under an invented name; alias of v5.j_2.
package util;

public class ListCopier extends v5.j_2 {
    protected ListCopier() {
    }

    public static int collectionSizeOrDefault(Iterable items) {
        // Goes straight to j_2.r, so any Iterable that is not a Collection reports 10.
        return r(items);
    }
}
