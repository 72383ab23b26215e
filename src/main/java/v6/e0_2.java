// Library name: okhttp3.RequestBody for a File (File.asRequestBody) under its obfuscated name; hands on to RequestBody.create(File, MediaType).
package v6;

import java.io.File;
import java.io.IOException;

public class e0_2 extends okhttp3.RequestBody {
    public final okhttp3.RequestBody real;

    public e0_2(File file, x_2 contentType) {
        // A null contentType leaves the body without a media type. The file is read only when
        // writeTo runs, not here.
        this.real = okhttp3.RequestBody.create(file, contentType == null ? null : contentType.real);
    }

    @Override
    public okhttp3.MediaType contentType() {
        return real.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        // The file's length at the moment this is asked, so a file that changes later can make it
        // disagree with what writeTo sends.
        return real.contentLength();
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {
        real.writeTo(sink);
    }
}
