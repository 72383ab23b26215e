// Library name: kotlin.LazyKt, kotlin.collections.SetsKt and kotlin.io.CloseableKt, merged by R8 under one obfuscated name; hands on to them.
package u5;

import java.io.Closeable;
import java.util.Set;

import kotlin.LazyKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;

/** Not final: the other CloseableKt names extend it. */
public class b_2 {
    protected b_2() {
    }

    /** lazy */
    public static <T> f_2<T> T(Function0<? extends T> initializer) {
        return new f_2<>(LazyKt.lazy(initializer));
    }

    /** setOf */
    @SafeVarargs
    public static <T> Set<T> d0(T... elements) {
        return SetsKt.setOf(elements);
    }

    /** closeFinally */
    public static void e(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
