// Library name: okhttp3.internal.Util under its obfuscated name; hands on to it.
package w6;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class b_2 {
    protected b_2() {
    }

    /** checkDuration: the timeout in ms, checked as the library checks it. */
    public static int b(long duration, TimeUnit unit) {
        return okhttp3.internal.Util.checkDuration("timeout", duration, unit);
    }

    /** toImmutableList */
    public static <T> List<T> w(List<? extends T> list) {
        return okhttp3.internal.Util.toImmutableList(list);
    }
}
