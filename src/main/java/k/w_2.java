// Library name: okhttp3.Request under its obfuscated name; wraps the real request (a final class).
package k;

import java.util.Map;

public class w_2 implements common.HttpRequest, request.HttpRequest, requests.HttpRequest {
    public final okhttp3.Request real;
    /** url */
    public final v6.HttpUrl b;
    /** method */
    public final String c;

    public w_2(v6.u_2 url, String method, v6.s_2 headers, okhttp3.RequestBody body, Map<Class<?>, ?> tags) {
        // Builds the real okhttp3.Request from the unwrapped url and headers, then lets the other
        // constructor fill in the fields.
        this(new okhttp3.Request(url.real, method, headers.real, body, tags));
    }

    public w_2(okhttp3.Request real) {
        this.real = real;
        // The url and method are read once here; the real request is immutable, so they stay in
        // step with it.
        this.b = new v6.HttpUrl(real.url());
        this.c = real.method();
    }

    /** newBuilder */
    public final v6.d0_2 e() {
        // The builder starts from this request's values; building from it makes a new request and
        // leaves this one unchanged.
        return new v6.d0_2(real.newBuilder());
    }
}
