// Library name: okhttp3.OkHttpClient.Builder (alias of v6.a0_2 with the real field names).
package http;

import java.util.List;

public class HttpClientBuilder extends v6.a0_2 {
    public okhttp3.CookieJar cookieJar = okhttp3.CookieJar.NO_COOKIES;
    /**
     * This is the same list object as the inherited c, so adding through either name edits one
     * list.
     */
    public final List<okhttp3.Interceptor> interceptors = c;
    public boolean retryOnConnectionFailure = true;

    @Override
    public okhttp3.OkHttpClient.Builder applied() {
        // These two settings are applied after the superclass has set its values, so the values
        // held in these fields always win.
        okhttp3.OkHttpClient.Builder builder = super.applied();
        builder.cookieJar(cookieJar);
        builder.retryOnConnectionFailure(retryOnConnectionFailure);
        return builder;
    }
}
