// Library name: kotlin.sequences.SequencesKt under an invented name; alias of sequences.SequenceOps.
package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Adds a filter that returns a FilterSequence, hiding SequenceOps.filter for callers that need
 * that type.
 */
public class Sequences extends SequenceOps {
    protected Sequences() {
    }

    public static FilterSequence filter(Sequence source, Function1 predicate) {
        // true keeps the elements that match predicate, the same as SequenceOps.filter.
        return new FilterSequence(source, true, predicate);
    }
}
