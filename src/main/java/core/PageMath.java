// Library name: kotlin.io.CloseableKt with kotlin.collections.SetsKt.setOf merged in (alias of u5.CloseableKt).
package core;

import java.util.Set;

public class PageMath extends u5.CloseableKt {
    protected PageMath() {
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        return d0(elements);
    }
}
