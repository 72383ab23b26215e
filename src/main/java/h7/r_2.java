// Library name: okio.BufferedSource (RealBufferedSource) under its obfuscated name; wraps a real source.
package h7;

import java.io.IOException;
import java.io.InputStream;

public class r_2 {
    public final okio.BufferedSource real;
    /** buffer */
    public final g_2 b;

    public r_2(okio.BufferedSource real) {
        this.real = real;
        // The buffer wrapper is created once around real's buffer, so its size stays current only
        // through the refresh calls below.
        this.b = new g_2(real.getBuffer());
    }

    /** read(sink, byteCount) */
    public final long a0(g_2 sink, long byteCount) throws IOException {
        try {
            return real.read(sink.real, byteCount);
        } finally {
            // Sizes are refreshed in finally, so a read that throws still leaves both cached sizes
            // matching their buffers.
            sink.refresh();
            b.refresh();
        }
    }

    /** request(byteCount) */
    public final boolean z(long byteCount) throws IOException {
        try {
            return real.request(byteCount);
        } finally {
            b.refresh();
        }
    }

    public final r_2 peek() {
        // The peek source gets its own wrapper and buffer shim; reads through it refresh only that
        // shim, not this source's b.
        return new r_2(real.peek());
    }

    /** inputStream */
    public final InputStream Z() {
        return real.inputStream();
    }
}
