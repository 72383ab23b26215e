// Library name: R8-outlined helpers (string concatenation, data-class hashCode steps, OkHttpClient.newCall); plain static helpers.
package a;

import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Static helpers for joining strings, taking hashCode steps and creating OkHttp calls. h_2 and
 * TextUtil extend the class so the same helpers can also be called under their names.
 */
public class HttpUtils {
    /**
     * Protected so the class can't be built directly but can still be extended by h_2 and
     * TextUtil.
     */
    protected HttpUtils() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends to the caller's builder, so sb still holds the added text after return. The result
     * is the builder's whole content, not just value plus suffix: sb "a", value "b", suffix "c"
     * gives "abc".
     */
    public static String concatTo(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendId(String prefix, int id) {
        return prefix + id;
    }

    public static String buildKey(String prefix, String user, String separator, int id) {
        // Example: buildKey("k:", "ann", "/", 7) gives "k:ann/7".
        return prefix + user + separator + id;
    }

    /** One step of a data-class hashCode: (value.hashCode() + hash) * multiplier. */
    public static int combineHash(String value, int hash, int multiplier) {
        // Objects.hashCode gives 0 for null, so a null value adds nothing: combineHash(null, 5,
        // 31) is (0 + 5) * 31 = 155.
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static int hashCombine(String value, int hash, int multiplier) {
        // Same result as combineHash(String, int, int).
        return combineHash(value, hash, multiplier);
    }

    public static int combineHash(int value, int hash, int multiplier) {
        // Integer.hashCode(v) is v itself, so (3 + 4) * 31 gives 217. A product past
        // Integer.MAX_VALUE wraps silently.
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static int combineBooleanHash(boolean value, int hash, int multiplier) {
        // Boolean.hashCode is 1231 for true and 1237 for false, so true with hash 0 and multiplier
        // 31 gives 38161.
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    /** OkHttpClient.newCall(request) as R8 outlined it: the client is passed twice. */
    public static Call newCall(OkHttpClient client, OkHttpClient sameClient, Request request, boolean forWebSocket) {
        // Only client builds the call; sameClient and forWebSocket are not read.
        return client.newCall(request);
    }

    /** The same, for a request typed by one of the Request aliases (k.HttpRequest, implemented by k.w_2); the call comes back as z6.j_2, the RealCall name (e = enqueue). */
    public static z6.j_2 newCall(OkHttpClient client, OkHttpClient sameClient, k.HttpRequest request, boolean forWebSocket) {
        // The request is cast to k.w_2, so any other HttpRequest implementation throws
        // ClassCastException. Its real field is the library request handed to newCall.
        return z6.j_2.of(client.newCall(((k.w_2) request).real));
    }
}
