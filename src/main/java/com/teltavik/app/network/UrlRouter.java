/*
 * Static URL helpers built around two fixed base URLs. isRetryable allows retries only for GET,
 * HEAD and OPTIONS with codes 500, 502, 503 or 504. isTrustedHttps accepts a URL only when its i
 * flag is set, its e value is 443, and its lowercased d value is one of the two base URLs' d
 * values. rewriteHost moves an accepted URL onto another base URL and returns any other URL
 * unchanged.
 */
package com.teltavik.app.network;

import java.util.Locale;
import java.util.Set;

public abstract class UrlRouter {
    public static final v6.u_2 apiBaseUrl;
    public static final v6.u_2 siteBaseUrl;

    public static final Set trustedHosts;

    static {
        v6.t_2 builder = new v6.t_2();
        builder.e(null, "https://api.reader-site.example");
        apiBaseUrl = builder.b();
        v6.t_2 builder2 = new v6.t_2();
        builder2.e(null, "https://reader-site.example");
        siteBaseUrl = builder2.b();
        // The accepted set holds only the d values of the two base URLs parsed just above.
        trustedHosts = u5.b_2.d0(new String[]{apiBaseUrl.d, siteBaseUrl.d});
    }

    public static boolean isRetryable(int i, String method) {
        v5.s_2.i(method, "method");
        // For example, GET with 503 is retryable, POST with 503 is not, and GET with 501 is not.
        return (n6.n_2.N(method, "GET") || n6.n_2.N(method, "HEAD") || n6.n_2.N(method, "OPTIONS")) && kotlin.collections.SetsKt.setOf(new Integer[]{500, 502, 503, 504}).contains(i);
    }

    public static boolean isTrustedHttps(v6.u_2 url) {
        v5.s_2.i(url, "url");
        if (!url.i || url.e != 443) {
            return false;
        }

        Locale locale = Locale.ROOT;
        String host = url.d;
        // The d value is lowercased with the root locale before lookup, so the result does not
        // depend on the device locale.
        String hostLower = host.toLowerCase(locale);
        v5.s_2.h(hostLower, "toLowerCase(...)");
        return trustedHosts.contains(hostLower);
    }

    // Swap scheme, host and port of a trusted URL for those of the target base URL
    public static v6.u_2 rewriteHost(v6.u_2 url, String targetBaseUrl) {
        v5.s_2.i(url, "url");
        v5.s_2.i(targetBaseUrl, "targetBaseUrl");

        // URLs that fail the check are returned as they are, so requests to other hosts keep their
        // own base.
        if (!isTrustedHttps(url)) {
            return url;
        }

        v6.t_2 builder = new v6.t_2();
        builder.e(null, targetBaseUrl);
        v6.u_2 finalUrl = builder.b();

        // Only a, d and e are taken from the target base URL; everything else comes from the
        // builder returned by url.f().
        v6.t_2 newBuilder = url.f();
        newBuilder.g(finalUrl.a);
        newBuilder.d(finalUrl.d);
        newBuilder.f(finalUrl.e);
        return newBuilder.b();
    }
}
