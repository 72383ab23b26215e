// Library name: okhttp3.FormBody under its obfuscated name; a RequestBody that hands every call on to a real FormBody (a final class).
package v6;

import java.io.IOException;
import java.util.List;

public class p_2 extends okhttp3.RequestBody {
    public final okhttp3.FormBody real;

    /** FormBody(encodedNames, encodedValues) */
    public p_2(List<String> encodedNames, List<String> encodedValues) {
        // The lists must already be encoded, because they are written as given and paired by
        // index.
        this(new okhttp3.FormBody(encodedNames, encodedValues));
    }

    public p_2(okhttp3.FormBody real) {
        this.real = real;
    }

    @Override
    public okhttp3.MediaType contentType() {
        // Always the form type, application/x-www-form-urlencoded.
        return real.contentType();
    }

    @Override
    public long contentLength() {
        // Counts the encoded bytes; for example, a=1 and b=2 give "a=1&b=2", which is 7.
        return real.contentLength();
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {
        // Writes the same bytes contentLength counts, joined by '&' and '='.
        real.writeTo(sink);
    }
}
