// Library name: kotlin.collections.EmptySet under an invented name; alias of v5.q_2, handing out the real one.
package runtime;

import java.util.Set;

/**
 * Offers the set held in v5.q_2's REAL as INSTANCE, so code using this name gets that same object.
 */
public class EmptySet extends v5.q_2 {
    public static final Set INSTANCE = REAL;

    protected EmptySet() {
    }
}
