// Library name: kotlin.collections.EmptySet under its obfuscated name; the code uses the name as a type, so a is a set view over the real EmptySet.
package v5;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.SetsKt;

public class q_2 extends AbstractSet implements Serializable {
    /** The real EmptySet. */
    protected static final Set REAL = SetsKt.emptySet();
    /**
     * The single shared instance; AbstractSet derives contains, equals and hashCode from iterator
     * and size.
     */
    public static final q_2 a = new q_2();

    protected q_2() {
    }

    @Override
    public Iterator iterator() {
        // The iterator comes from an empty set, so hasNext is false at once.
        return REAL.iterator();
    }

    @Override
    public int size() {
        // Always 0; add is not overridden, so it throws UnsupportedOperationException from
        // AbstractCollection.
        return REAL.size();
    }
}
