// Library name: kotlin.enums.EnumEntries under its obfuscated name. The library's list class is internal, so this list hands on to the one kotlin.enums.EnumEntriesKt builds.
package b6;

import java.util.AbstractList;
import java.util.List;

import kotlin.enums.EnumEntriesKt;

/** Not final: b6.EnumEntries extends it. */
public class a_2<E extends Enum<E>> extends AbstractList<E> implements kotlin.enums.EnumEntries<E> {
    /**
     * AbstractList builds iteration, contains and indexOf from get and size, so only these two
     * forward to the wrapped list.
     */
    private final List<E> entries;

    /** EnumEntriesKt.enumEntries(values) */
    public a_2(E[] values) {
        this.entries = EnumEntriesKt.enumEntries(values);
    }

    @Override
    public E get(int index) {
        // An out-of-range index throws from the wrapped list.
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
