// Library name: okhttp3.Response under its obfuscated name; wraps the real response (a final class).
package v6;

import java.io.Closeable;

public class h0_2 implements Closeable {
    public final okhttp3.Response real;
    /** code */
    public final int d;
    /** body */
    public final i0_2 g;
    /** body, under its real name */
    public final i0_2 body;

    public h0_2(okhttp3.Response real) {
        this.real = real;
        // Code snapshot taken once; for example, 404 stays 404 after close.
        this.d = real.code();
        okhttp3.ResponseBody realBody = real.body();
        // The real body can be null, and then both g and body are null; they always refer to the
        // same wrapper.
        this.g = realBody == null ? null : new i0_2(realBody);
        this.body = g;
    }

    /** isSuccessful */
    public final boolean c() {
        // True only for codes 200 through 299.
        return real.isSuccessful();
    }

    /** header(name) */
    public static String b(h0_2 response, String name) {
        // Returns the last value sent under name, or null when the header is absent.
        return response.real.header(name);
    }

    @Override
    public final void close() {
        // Closes the body; a response that has no body makes the library throw
        // IllegalStateException.
        real.close();
    }
}
