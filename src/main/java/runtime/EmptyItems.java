// Library name: kotlin.collections.EmptyList under an invented name; alias of v5.o_2.
package runtime;

import java.util.List;

/**
 * Offers the same shared empty list a_4 as INSTANCE, under this name.
 */
public class EmptyItems extends v5.o_2 {
    public static final List INSTANCE = a_4;

    protected EmptyItems() {
    }
}
