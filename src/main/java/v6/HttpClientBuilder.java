// Library name: okhttp3.OkHttpClient.Builder (alias of v6.a0_2 with the real field names).
package v6;

public class HttpClientBuilder extends a0_2 {
    /**
     * Distinct from a0_2's h. Because applied sets this value after super, it is the one that
     * takes effect.
     */
    public boolean followRedirects = true;
    /** pingInterval in ms */
    public int pingInterval = 0;
    public boolean retryOnConnectionFailure = true;

    @Override
    public okhttp3.OkHttpClient.Builder applied() {
        // super runs first, so the three values set below override anything a0_2.applied wrote for
        // the same settings.
        okhttp3.OkHttpClient.Builder builder = super.applied();
        builder.followRedirects(followRedirects);
        builder.pingInterval(pingInterval, java.util.concurrent.TimeUnit.MILLISECONDS);
        builder.retryOnConnectionFailure(retryOnConnectionFailure);
        return builder;
    }
}
