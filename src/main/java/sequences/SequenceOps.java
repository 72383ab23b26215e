// Library name: kotlin.sequences.SequencesKt under an invented name; hands on to it.
package sequences;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Static sequence helpers that return this package's lazy wrappers; of these, only toList
 * evaluates anything.
 */
public class SequenceOps {
    protected SequenceOps() {
    }

    /** filter */
    public static FilteringSequence filter(Sequence source, Function1 predicate) {
        // true means elements that match predicate are kept.
        return new FilteringSequence(source, true, predicate);
    }

    /** map */
    public static MappedSequence map(Sequence source, Function1 transform) {
        // Kind 1 selects mapping, not distinctBy.
        return new MappedSequence(source, transform, 1);
    }

    public static List toList(Sequence source) {
        // Consumes the whole sequence, so it never returns for an endless one.
        return SequencesKt.toList(source);
    }
}
