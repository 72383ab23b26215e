// Library name: kotlin.io.CloseableKt (alias of u5.b_2 with the real member name).
package u5;

import java.io.Closeable;

/** Not final: the other closeFinally names extend it. */
public class CloseableKt extends b_2 {
    protected CloseableKt() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        e(closeable, cause);
    }
}
