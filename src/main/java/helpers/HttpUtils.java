// Library name: R8-outlined helpers (string concatenation, hashCode step, OkHttpClient.newCall, an always-throwing kotlinx.coroutines helper); shares a.HttpUtils.
package helpers;

import kotlin.jvm.functions.Function1;

public class HttpUtils extends a.HttpUtils {
    protected HttpUtils() {
    }

    /**
     * Forwards unchanged to the inherited combineHash and returns whatever that step gives for the
     * three values.
     */
    public static int mixHash(String value, int hash, int multiplier) {
        return combineHash(value, hash, multiplier);
    }

    /**
     * Called only from ResultHandler's kotlinx.coroutines undelivered-element branch, after which
     * R8 put "throw null": the outlined call never returns normally. Which library function it was
     * is not visible, so it throws.
     */
    public static void handle(Function1 onUndeliveredElement) {
        // Throws on every call, whatever listener is passed, so the caller's following code is
        // never reached by a normal return.
        throw new IllegalStateException("unreachable kotlinx.coroutines branch");
    }
}
