// Library name: kotlin.collections.CollectionsKt under an invented name; alias of support.CollectionJoiner (joinToString is inherited).
package collections;

public class CollectionJoiner extends support.CollectionJoiner {
    protected CollectionJoiner() {
    }
}
