// Library name: kotlin.collections.CollectionsKt under its obfuscated name; hands on to it.
package v5;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class m_2 {
    protected m_2() {
    }

    /**
     * joinToString(separator, prefix, postfix, transform). mask is the default-argument mask of
     * kotlin's joinToString$default (1 separator, 2 prefix, 4 postfix, 32 transform; limit and
     * truncated always take their defaults); a set bit means the documented default.
     */
    public static String A(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        // Each set mask bit discards the passed value. For example, mask 6 with separator "|"
        // keeps "|" but forces the prefix and postfix to "", so [1, 2] becomes "1|2". With mask 7
        // it becomes "1, 2". A limit of -1 means no limit, so "..." never appears.
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    /** plus(collection, elements) in R8's argument order: a new list, collection's items then elements' */
    public static java.util.ArrayList D(Iterable elements, Collection collection) {
        // Copying collection first makes the result start with its items; neither input is
        // changed, because the result is a new ArrayList.
        java.util.ArrayList result = new java.util.ArrayList(collection);
        // Appends every element of elements after them, keeping duplicates, so [a] plus [a, b]
        // gives [a, a, b].
        CollectionsKt.addAll(result, elements);
        return result;
    }

    /** sorted */
    public static List G(Iterable items) {
        // Elements must be mutually Comparable, or sorting throws ClassCastException.
        return CollectionsKt.sorted(items);
    }

    /** sortedWith */
    public static List H(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    /** toList */
    public static List M(Iterable items) {
        return CollectionsKt.toList(items);
    }

    /** toMutableSet */
    public static Set P(Iterable items) {
        // The result keeps first-seen order and drops later duplicates, and it can be changed
        // freely.
        return CollectionsKt.toMutableSet(items);
    }

    /** toSet */
    public static Set Q(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    /** first */
    public static Object w(List items) {
        // Throws NoSuchElementException on an empty list rather than returning null.
        return CollectionsKt.first(items);
    }

    /** getOrNull */
    public static Object x(int index, List items) {
        // Returns null instead of throwing when the index is out of range; for a list of size 3,
        // index 3 or -1 gives null.
        return CollectionsKt.getOrNull(items, index);
    }
}
