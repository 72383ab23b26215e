// Library name: kotlin.collections.EmptyList under its obfuscated name; a_4 is the real EmptyList, and the class is a list view over it for names used as a type.
package v5;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

import kotlin.collections.CollectionsKt;

public class o_2 extends AbstractList implements RandomAccess, Serializable {
    /** EmptyList.INSTANCE */
    public static final List a_4 = CollectionsKt.emptyList();

    protected o_2() {
    }

    @Override
    public Object get(int index) {
        // The backing list is empty, so every index throws IndexOutOfBoundsException.
        return a_4.get(index);
    }

    @Override
    public int size() {
        // Always 0; AbstractList builds its iterator, equals and hashCode from this and get.
        return a_4.size();
    }
}
