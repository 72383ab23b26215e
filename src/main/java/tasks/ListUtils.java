// Library name: kotlin.collections.CollectionsKt under an invented name; alias of common.CollectionsKt.
package tasks;

public class ListUtils extends common.CollectionsKt {
    protected ListUtils() {
    }

    public static void indexOverflow() {
        throwIndexOverflow();
    }
}
