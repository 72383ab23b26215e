/*
 * Zero-argument function that builds a new HTTP client on each call. The client shares
 * BookRepository's cookie jar, uses a 15-second connect timeout and a 30-second read timeout,
 * retries on connection failure and has two interceptors.
 */
package com.teltavik.app.network;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import functions.MemoryCallback;
import http.HttpClient;
import http.HttpClientBuilder;
import kotlin.jvm.internal.Lambda;

public final class HttpClientFactory2 extends Lambda
        implements MemoryCallback {
    public static final HttpClientFactory2 INSTANCE = new HttpClientFactory2();

    public HttpClientFactory2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        HttpClientBuilder builder = new HttpClientBuilder();
        // The jar is a single static instance, so cookies stored through any client built here are
        // seen by all of them; it must be non-null when invoke runs.
        PersistentCookieJar cookieJar = BookRepository.cookieJar;
        Intrinsics.checkNotNullParameter(cookieJar, "cookieJar");
        builder.cookieJar = cookieJar;
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure = true;
        // Interceptors run in the order they are added, so FallbackInterceptor sees each request
        // before RequestHeaderInterceptor does.
        builder.interceptors.add(new FallbackInterceptor());
        builder.interceptors.add(new RequestHeaderInterceptor());
        return new HttpClient(builder);
    }
}
