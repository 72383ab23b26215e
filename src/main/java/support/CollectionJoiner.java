// Library name: kotlin.collections.CollectionsKt under an invented name; alias of v5.m_2.
package support;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public class CollectionJoiner extends v5.m_2 {
    protected CollectionJoiner() {
    }

    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        return A(items, separator, prefix, postfix, transform, mask);
    }

    public static List plus(Iterable items, Iterable elements) {
        return CollectionsKt.plus(items, elements);
    }

    /** asIterable (kotlin's is inline-only and returns the receiver) */
    public static Iterable asIterable(Iterable items) {
        return items;
    }

    public static Sequence asSequence(Iterable items) {
        return CollectionsKt.asSequence(items);
    }
}
