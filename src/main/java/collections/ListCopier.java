// Library name: kotlin.collections.CollectionsKt (collectionSizeOrDefault) under an invented name; alias of runtime.ListCopier.
package collections;

/**
 * Adds no members of its own; callers reach runtime.ListCopier's statics through this class name.
 */
public class ListCopier extends runtime.ListCopier {
    protected ListCopier() {
    }
}
