// Library name: kotlin.sequences.FilteringSequence under an invented name; holds the real sequence from SequencesKt.filter/filterNot.
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * A lazy filtered view over another sequence, with the filtering itself done by Kotlin's sequence
 * library.
 */
public class FilteringSequence implements Sequence {
    protected final Sequence sequence;

    /** FilteringSequence(sequence, sendWhen, predicate) */
    public FilteringSequence(Sequence source, boolean sendWhen, Function1 predicate) {
        // Nothing is evaluated here; predicate runs only as an iterator advances. For example,
        // filterNot over 1, 2, 3 with an isOdd predicate yields only 2.
        this.sequence = sendWhen ? SequencesKt.filter(source, predicate) : SequencesKt.filterNot(source, predicate);
    }

    @Override
    public Iterator iterator() {
        // Each call gives a fresh iterator, so the sequence can be walked again only if source
        // allows it.
        return sequence.iterator();
    }
}
