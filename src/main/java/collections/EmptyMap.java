// Library name: kotlin.collections.EmptyMap under an invented name; alias of v5.p_2.
package collections;

import java.util.Map;

public class EmptyMap extends v5.p_2 {
    public static final Map INSTANCE = a;

    protected EmptyMap() {
    }
}
