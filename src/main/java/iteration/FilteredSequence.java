// Library name: kotlin.sequences.FilteringSequence under an invented name; alias of sequences.FilteringSequence.
package iteration;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public class FilteredSequence extends sequences.FilteringSequence {
    /**
     * sendWhen picks whether elements the predicate accepts are kept (true) or dropped (false).
     * All three arguments reach the superclass unchanged.
     */
    public FilteredSequence(Sequence source, boolean sendWhen, Function1 predicate) {
        super(source, sendWhen, predicate);
    }
}
