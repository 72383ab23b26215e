// Library name: okhttp3.internal.connection.RealCall under its obfuscated name; wraps a real call (a final class).
package z6;

import java.io.IOException;

/**
 * Wraps an OkHttp call and forwards every Call method to it, so one object can be typed as each of
 * the three ActiveTask interfaces. enqueue wraps the callback so results arrive with this wrapper
 * as the call. clone returns a new wrapper around a fresh copy, and of avoids wrapping a wrapper
 * twice.
 */
public class j_2 implements z6.ActiveTask, calls.ActiveTask, connection.ActiveTask {
    public final okhttp3.Call real;

    public j_2(okhttp3.OkHttpClient client, k.w_2 request, boolean forWebSocket) {
        // Builds the library's RealCall from the client and the request unwrapped from k.w_2, so
        // the call starts out not yet executed.
        this(new okhttp3.internal.connection.RealCall(client, request.real, forWebSocket));
    }

    protected j_2(okhttp3.Call real) {
        this.real = real;
    }

    /** The call as this wrapper, reusing it when the call already is one. */
    public static j_2 of(okhttp3.Call call) {
        // Passing an existing wrapper returns that same object, so identity checks against the
        // call still hold.
        return call instanceof j_2 ? (j_2) call : new j_2(call);
    }

    /** enqueue */
    public final void e(okhttp3.Callback callback) {
        // Goes through enqueue, so the callback also receives this wrapper rather than the inner
        // call.
        enqueue(callback);
    }

    /** execute */
    public final v6.h0_2 f() throws IOException {
        // Blocks until a response or an IOException; unlike execute, which returns the bare
        // response, this wraps it in v6.h0_2.
        return new v6.h0_2(real.execute());
    }

    @Override
    public okhttp3.Request request() {
        return real.request();
    }

    @Override
    public okhttp3.Response execute() throws IOException {
        return real.execute();
    }

    @Override
    public void enqueue(okhttp3.Callback callback) {
        // The callback is handed this wrapper, so it sees the same call object it was given.
        real.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.onFailure(j_2.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                callback.onResponse(j_2.this, response);
            }
        });
    }

    @Override
    public void cancel() {
        real.cancel();
    }

    @Override
    public boolean isExecuted() {
        return real.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        return real.isCanceled();
    }

    @Override
    public okio.Timeout timeout() {
        return real.timeout();
    }

    @Override
    public j_2 clone() {
        // An OkHttp call runs at most once, so clone gives a new, unexecuted inner call, wrapped
        // anew rather than sharing real.
        return new j_2(real.clone());
    }
}
