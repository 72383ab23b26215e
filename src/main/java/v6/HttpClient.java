// Library name: okhttp3.OkHttpClient (alias; see http.HttpClient).
package v6;

public class HttpClient extends http.HttpClient {
    /**
     * Passes the builder, unchanged, straight to http.HttpClient's constructor.
     */
    public HttpClient(a0_2 builder) {
        super(builder);
    }
}
