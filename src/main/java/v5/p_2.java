// Library name: kotlin.collections.EmptyMap under its obfuscated name; hands out the real one (emptyMap()).
package v5;

import java.util.Map;

import kotlin.collections.MapsKt;

public class p_2 {
    /** EmptyMap */
    public static final Map a = MapsKt.emptyMap();

    protected p_2() {
    }
}
