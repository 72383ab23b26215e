// Library name: kotlin.enums.EnumEntries (alias of b6.a_2).
package b6;

public class EnumEntries<E extends Enum<E>> extends a_2<E> {
    /**
     * Passes the values array straight to a_2, which builds the list.
     */
    public EnumEntries(E[] values) {
        super(values);
    }
}
