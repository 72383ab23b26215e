// Library name: okhttp3.MultipartBody under its obfuscated name; a RequestBody that hands every call on to a real MultipartBody (a final class).
package v6;

import java.io.IOException;
import java.util.List;

public class z_2 extends okhttp3.RequestBody {
    /** MultipartBody.FORM */
    public static final x_2 f = new x_2(okhttp3.MultipartBody.FORM);

    public final okhttp3.MultipartBody real;

    public z_2(h7.j_2 boundary, x_2 type, List<okhttp3.MultipartBody.Part> parts) {
        // The real body's content type becomes type plus a boundary parameter, and parts are
        // written in list order.
        this.real = new okhttp3.MultipartBody(boundary.real, type.real, parts);
    }

    @Override
    public okhttp3.MediaType contentType() {
        return real.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        // -1 when any part's length is unknown, and the body is then sent without a fixed length.
        return real.contentLength();
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {
        real.writeTo(sink);
    }
}
