/*
 * All state is static. baseUrl starts as the API route and changes only through failover or
 * notifyUnavailable, both of which hold lock while writing. Readers use the volatile field without
 * locking. FallbackInterceptor calls notifyUnavailable when a request fails. failover probes
 * synchronously and so must run off the main thread. postToMainThread is how background work hands
 * results back to the UI.
 */
package com.teltavik.app.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the base URL every request is built on and chooses between the two routes of UrlRouter:
 * the API host first, the site host when the API host is unavailable.
 */
public class EndpointRouter {
    public static final EndpointRouter instance = new EndpointRouter();
    public static final Object lock = new Object();
    public static final Object LOCK = lock;
    public static Context appContext;
    public static final String BASE_URL = routeOf(UrlRouter.apiBaseUrl);
    public static volatile String baseUrl = BASE_URL;

    protected EndpointRouter() {
    }

    private static String routeOf(Object url) {
        String route = String.valueOf(url);
        // Strips one trailing slash so paths can be appended as "/api/…". For example, "x/"
        // becomes "x", while "x" stays as it is.
        return route.endsWith("/") ? route.substring(0, route.length() - 1) : route;
    }

    public static String resolveBaseUrl() {
        return baseUrl;
    }

    /**
     * Probes the given route first, then UrlRouter's routes, and keeps the first that answers.
     * Returns it, or null when none answers.
     */
    public static String failover(String routes) {
        // The given route may be null or empty, in which case it is skipped. If it equals
        // BASE_URL, that host is simply probed twice.
        String[] candidates = {routes, BASE_URL, routeOf(UrlRouter.siteBaseUrl)};
        // The probe uses a client from HttpClientFactory, not apiClient.
        okhttp3.OkHttpClient probe = (okhttp3.OkHttpClient) HttpClientFactory.instance.invoke();
        for (String route : candidates) {
            if (route == null || route.isEmpty()) {
                continue;
            }
            okhttp3.Request request = new okhttp3.Request.Builder().url(route + "/").head().build();
            try (okhttp3.Response response = probe.newCall(request).execute()) {
                // Any status below 500, including 404, counts as alive. The HEAD request to the
                // root only checks that the host answers.
                if (response.code() < 500) {
                    synchronized (lock) {
                        baseUrl = route;
                    }
                    return route;
                }
            } catch (Exception e) {
                // this route is down; try the next one
            }
        }
        return null;
    }

    /** The current route failed: switch to the other one. */
    public static void notifyUnavailable() {
        synchronized (lock) {
            String site = routeOf(UrlRouter.siteBaseUrl);
            // Toggles the route. From the site route it goes back to BASE_URL. From any other
            // value, including a route stored by failover, it goes to the site route.
            baseUrl = baseUrl.equals(site) ? BASE_URL : site;
        }
    }

    public static void postToMainThread(Runnable runnable) {
        // Creates a new Handler on each call. The runnable runs later on the main thread, never
        // inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
