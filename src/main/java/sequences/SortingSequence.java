// Library name: the anonymous Sequence of kotlin.sequences.SequencesKt.sortedWith under an invented name; holds the real one.
package sequences;

import java.util.Comparator;
import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public class SortingSequence implements Sequence {
    private final Sequence sequence;

    public SortingSequence(Sequence source, Comparator comparator) {
        this.sequence = SequencesKt.sortedWith(source, comparator);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
