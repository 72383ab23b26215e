// Library name: OkHttpClient.newCall (alias of calls.HttpUtils).
package base;

public class HttpUtils extends calls.HttpUtils {
    /**
     * Protected constructor. All static members come from calls.HttpUtils.
     */
    protected HttpUtils() {
    }
}
