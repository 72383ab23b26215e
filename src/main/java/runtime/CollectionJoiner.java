// Library name: kotlin.collections.CollectionsKt under an invented name; alias of support.CollectionJoiner.
package runtime;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Static collection helpers over Kotlin's CollectionsKt, plus a joinToString entry point that
 * takes a mask for default arguments.
 */
public class CollectionJoiner extends support.CollectionJoiner {
    protected CollectionJoiner() {
    }

    public static Object singleOrNull(Iterable items) {
        // Gives null for an empty collection and also for one with two or more elements; only a
        // collection of exactly one element returns that element.
        return CollectionsKt.singleOrNull(items);
    }

    /** takeLast(n) */
    public static List takeLast(int n, List items) {
        // The count comes first, unlike the library call; an n larger than the size returns every
        // item, and a negative n throws.
        return CollectionsKt.takeLast(items, n);
    }

    /** plus(element) */
    public static List plus(Collection items, Object element) {
        // Returns a new list with element added at the end; items itself is not changed.
        return CollectionsKt.plus(items, element);
    }

    /** joinToString */
    public static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        // Every argument, mask included, goes unchanged to A in support.CollectionJoiner.
        return A(items, separator, prefix, postfix, transform, mask);
    }
}
