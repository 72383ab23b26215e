// Library name: okhttp3.ResponseBody implementations (RealResponseBody / asResponseBody) under an obfuscated name; wraps a real body.
package v6;

import java.io.Closeable;
import java.io.IOException;

public class i0_2 implements http.ResponseBody, Closeable {
    public final okhttp3.ResponseBody real;
    /** Kind: 0 = d holds a v6.MediaType (never the content-type string here). */
    public final int a = 0;
    /** contentLength */
    public final long b;
    /** source */
    public final h7.r_2 c;
    /** contentType, as v6.MediaType or null */
    public final Object d;

    /** ResponseBody.create(source, contentType, contentLength) over a buffer. */
    public i0_2(long contentLength, MediaType contentType, h7.g_2 content) {
        // Wraps the buffer's real value with the given type and length, then goes through the
        // other constructor to fill the fields.
        this(okhttp3.ResponseBody.create(content.real, contentType == null ? null : contentType.real, contentLength));
    }

    public i0_2(okhttp3.ResponseBody real) {
        this.real = real;
        this.b = real.contentLength();
        // c wraps the same source that string consumes, so the body can be read only once, by one
        // or the other.
        this.c = new h7.r_2(real.source());
        okhttp3.MediaType type = real.contentType();
        // Null when the response has no Content-Type header.
        this.d = type == null ? null : new MediaType(type);
    }

    /** string() */
    @Override
    public final String b() {
        return string();
    }

    @Override
    public final String string() {
        try {
            // Decodes with the charset from the content type, or UTF-8 when none is given, then
            // closes the body.
            return real.string();
        } catch (IOException e) {
            // Rethrows the IOException unchanged, even though the method declares no checked
            // exceptions.
            throw i0_2.<RuntimeException>sneaky(e);
        }
    }

    @Override
    public final void close() {
        // Releases the connection behind the body; calling it after string has already closed the
        // body has no further effect.
        real.close();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
