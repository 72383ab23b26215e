// Library name: okhttp3.OkHttpClient.Builder under its obfuscated name; wraps the real builder (a final class).
package v6;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class a0_2 {
    /**
     * The settings from a and b reach this builder at once. The field-style settings below reach
     * it only when applied runs.
     */
    public final okhttp3.OkHttpClient.Builder real = new okhttp3.OkHttpClient.Builder();
    /** interceptors(): the real builder's live list. */
    public final List<okhttp3.Interceptor> c = real.interceptors();
    /** followRedirects */
    public boolean h = true;
    /** followSslRedirects */
    public boolean i = true;
    /** cookieJar */
    public okhttp3.CookieJar j = okhttp3.CookieJar.NO_COOKIES;
    /** callTimeout in ms */
    public int r = 0;
    /** writeTimeout in ms */
    public int u = 10_000;

    public final a0_2 a(long timeout, TimeUnit unit) {
        real.connectTimeout(timeout, unit);
        return this;
    }

    public final a0_2 b(long timeout, TimeUnit unit) {
        real.readTimeout(timeout, unit);
        return this;
    }

    public final a0_2 connectTimeout(long timeout, TimeUnit unit) {
        // Named form of a; both set the connect timeout on the real builder immediately.
        return a(timeout, unit);
    }

    public final a0_2 readTimeout(long timeout, TimeUnit unit) {
        return b(timeout, unit);
    }

    /** Copies the field-style settings into the real builder, for OkHttpClient(Builder). */
    public okhttp3.OkHttpClient.Builder applied() {
        real.followRedirects(h);
        real.followSslRedirects(i);
        real.cookieJar(j);
        real.callTimeout(r, TimeUnit.MILLISECONDS);
        real.writeTimeout(u, TimeUnit.MILLISECONDS);
        return real;
    }
}
