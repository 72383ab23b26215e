// Library name: kotlin.Lazy under its obfuscated name (a = getValue); holds the real Lazy that u5.b_2.T builds.
package u5;

import kotlin.Lazy;

public class f_2<T> {
    private final Lazy<T> lazy;

    public f_2(Lazy<T> lazy) {
        this.lazy = lazy;
    }

    /** getValue */
    public T a() {
        return lazy.getValue();
    }
}
