/*
 * EndpointRouter.baseUrl is read again for every attempt. A switch triggered by one request
 * therefore also redirects later attempts of all other requests. Each request is tried at most
 * twice. The second attempt is passed back unchecked, so a failure on the second route reaches the
 * caller.
 */
package com.teltavik.app.network;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests for the app's own hosts to the route EndpointRouter currently holds. When that
 * route fails (no connection, or a 500/502/503/504 to an idempotent request) the router switches
 * to the other route and an idempotent request is sent once more there.
 */
public final class FallbackInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Requests to other hosts pass through untouched and are never retried here.
        if (!isOwnHost(request.url())) {
            return chain.proceed(request);
        }
        String method = request.method();
        // After a connection error, only GET, HEAD and OPTIONS are resent. A POST may already have
        // reached the server before the connection failed.
        boolean idempotent = "GET".equals(method) || "HEAD".equals(method) || "OPTIONS".equals(method);
        Response response;
        try {
            response = chain.proceed(onRoute(request));
        } catch (IOException e) {
            EndpointRouter.notifyUnavailable();
            if (!idempotent) {
                throw e;
            }
            return chain.proceed(onRoute(request));
        }
        if (UrlRouter.isRetryable(response.code(), method)) {
            EndpointRouter.notifyUnavailable();
            // The failed response must be closed before proceeding again. Otherwise its connection
            // stays held.
            response.close();
            return chain.proceed(onRoute(request));
        }
        return response;
    }

    private static boolean isOwnHost(HttpUrl url) {
        // Only HTTPS on port 443 to a listed host is rerouted. Because the host is lower-cased
        // with Locale.ROOT before the lookup, the list must hold lower-case names.
        return url.isHttps() && url.port() == 443
                && UrlRouter.trustedHosts.contains(url.host().toLowerCase(Locale.ROOT));
    }

    /** The request with scheme, host and port of the current route; path and query are kept. */
    private static Request onRoute(Request request) {
        HttpUrl route = HttpUrl.parse(EndpointRouter.baseUrl);
        // If baseUrl cannot be parsed, the request stays on its own host.
        if (route == null) {
            return request;
        }
        // Only the scheme, host and port change. For example, /api/search.php?q=a keeps its path
        // and query on the new route.
        HttpUrl url = request.url().newBuilder()
                .scheme(route.scheme())
                .host(route.host())
                .port(route.port())
                .build();
        return request.newBuilder().url(url).build();
    }
}
