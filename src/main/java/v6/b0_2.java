// Library name: okhttp3.OkHttpClient under its obfuscated name (alias; see http.HttpClient).
package v6;

public class b0_2 extends HttpClient {
    /**
     * Passes the builder straight to HttpClient, adding nothing.
     */
    public b0_2(a0_2 builder) {
        super(builder);
    }
}
