// Library name: kotlin.sequences.TransformingSequence + DistinctSequence (R8 merged them into one class with a kind) under an invented name; holds the real sequence.
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * A lazy sequence that either drops repeats by key or transforms each element, chosen once by
 * kind.
 */
public class MappedSequence implements Sequence {
    protected final Sequence sequence;

    /** kind 0: DistinctSequence(source, keySelector) = distinctBy; other kinds: TransformingSequence = map. */
    public MappedSequence(Sequence source, Function1 function, int kind) {
        // Only kind 0 gives distinctBy, which keeps the first element for each key; every other
        // kind maps, so kind 1 with { it * 2 } over 1, 2 yields 2, 4.
        this.sequence = kind == 0 ? SequencesKt.distinctBy(source, function) : SequencesKt.map(source, function);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
