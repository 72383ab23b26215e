// Library name: kotlin.sequences.SequencesKt under an invented name; alias of sequences.SequenceOps.
package iteration;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public class SequenceHelper extends sequences.SequenceOps {
    protected SequenceHelper() {
    }

    public static FilteredSequence filter(Sequence source, Function1 predicate) {
        // Passes sendWhen true, so elements the predicate accepts are kept. Nothing is tested
        // until the result is iterated.
        return new FilteredSequence(source, true, predicate);
    }
}
