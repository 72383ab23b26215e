/*
 * Builds a new HttpClient on each invoke, with 4 second connect and read timeouts, a 6 second ping
 * interval, no retry after connection failures and no redirect following; instance is the shared
 * factory.
 */
package com.teltavik.app.network;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import v6.HttpClient;
import v6.HttpClientBuilder;

import java.util.concurrent.TimeUnit;

public final class HttpClientFactory extends Lambda implements Function0 {
    public static final HttpClientFactory instance = new HttpClientFactory(0);

    @Override
    public final Object invoke() {
        HttpClientBuilder builder = new HttpClientBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(4L, unit);
        builder.readTimeout(4L, unit);
        // checkDuration turns 6 seconds into 6000 milliseconds and rejects a negative duration.
        builder.pingInterval = okhttp3.internal.Util.checkDuration("interval", 6L, unit);
        builder.retryOnConnectionFailure = false;
        // With redirects off, a 3xx reply is returned as that reply rather than followed.
        builder.followRedirects = false;
        return new HttpClient(builder);
    }

    public HttpClientFactory(int itr) { super(itr); }
}
