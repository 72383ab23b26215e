// Library name: kotlin.collections.SetsKt under its obfuscated name; hands on to it.
package v5;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;

public class t_2 {
    protected t_2() {
    }

    /** plus(elements); kotlin builds a LinkedHashSet */
    public static LinkedHashSet i0(Set set, Iterable elements) {
        return (LinkedHashSet) SetsKt.plus(set, elements);
    }
}
