// Library name: R8-outlined helpers (data-class hashCode steps, OkHttpClient.newCall); shares a.HttpUtils.
package app.util;

public class HttpUtils extends a.h_2 {
    /**
     * Protected constructor. All members are inherited from a.h_2 unchanged.
     */
    protected HttpUtils() {
    }
}
