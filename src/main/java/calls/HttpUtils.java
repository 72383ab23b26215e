// Library name: OkHttpClient.newCall (R8-made static); hands on to RealCall through z6.j_2.
package calls;

public class HttpUtils {
    protected HttpUtils() {
    }

    /** newCall: RealCall(client, request, forWebSocket) */
    public static z6.j_2 newCall(okhttp3.OkHttpClient client, okhttp3.OkHttpClient receiver, k.HttpRequest request, boolean forWebSocket) {
        // Each call builds a new z6.j_2. The request must be a k.w_2, or the cast throws
        // ClassCastException.
        return new z6.j_2(client, (k.w_2) request, forWebSocket);
    }
}
