// Library name: okhttp3.internal.http.RealInterceptorChain under its obfuscated name; wraps the real chain.
package a7;

/**
 * Wraps a library interceptor chain. Its request is turned into a k.w_2 once, when the wrapper is
 * built.
 */
public final class f_2 {
    public final okhttp3.Interceptor.Chain real;
    /** request */
    public final k.w_2 e;

    public f_2(okhttp3.Interceptor.Chain real) {
        this.real = real;
        // The request is read once here, so e keeps the request the chain had at construction.
        this.e = new k.w_2(real.request());
    }

    /** proceed */
    public final v6.Response b(k.w_2 request) {
        try {
            // An IOException from proceed is rethrown through sneaky, so callers without a throws
            // clause still get the same IOException.
            return new v6.Response(real.proceed(request.real));
        } catch (java.io.IOException ex) {
            throw f_2.<RuntimeException>sneaky(ex);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        // The cast is unchecked and erased, so t is thrown as it is, not wrapped.
        throw (T) t;
    }
}
