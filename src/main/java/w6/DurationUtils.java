// Library name: okhttp3.internal.Util.checkDuration (alias of w6.b_2; HttpClientFactory uses it for pingInterval, not kotlin.time).
package w6;

import java.util.concurrent.TimeUnit;

public class DurationUtils extends b_2 {
    protected DurationUtils() {
    }

    /** checkDuration("interval", ...): the ping interval in ms */
    public static int toDuration(long duration, TimeUnit unit) {
        return okhttp3.internal.Util.checkDuration("interval", duration, unit);
    }
}
