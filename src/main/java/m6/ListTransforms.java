// Library name: kotlin.sequences.SequencesKt under an invented name; hands on to it. Not an alias subclass of sequences.SequenceOps: its map must return a List, which would clash with SequenceOps.map.
package m6;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public class ListTransforms {
    protected ListTransforms() {
    }

    /** map, read into a list (the caller stores the result as a List) */
    public static List map(Sequence source, Function1 transform) {
        return SequencesKt.toList(SequencesKt.map(source, transform));
    }

    /** asSequence().filter */
    public static Sequence filter(Iterable items, Function1 predicate) {
        return SequencesKt.filter(CollectionsKt.asSequence(items), predicate);
    }

    public static Sequence distinct(Sequence source) {
        return SequencesKt.distinct(source);
    }

    public static List toList(Sequence source) {
        return SequencesKt.toList(source);
    }
}
