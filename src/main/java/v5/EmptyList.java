// Library name: kotlin.collections.EmptyList under an invented name; alias of v5.o_2 (the code uses this name as a type).
package v5;

public class EmptyList extends o_2 {
    /**
     * The single shared instance; size and get both come from o_2's wrapped empty list.
     */
    public static final EmptyList INSTANCE = new EmptyList();

    protected EmptyList() {
    }
}
