// Library name: the iterator of kotlin.sequences.FilteringSequence under an invented name; hands on to it.
package iteration;

import java.util.Iterator;

public class FilteredIterator implements Iterator {
    private final Iterator iterator;

    public FilteredIterator(FilteredSequence sequence) {
        // The sequence's iterator is taken once here, so each FilteredIterator makes a single
        // pass; hasNext and next only forward to it.
        this.iterator = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
