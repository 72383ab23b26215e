// Library name: com.bumptech.glide.request.RequestOptions under its obfuscated name; wraps a real RequestOptions.
package d3;

import com.bumptech.glide.request.RequestOptions;

public class f_2 extends a_2 {
    public f_2() {
        super(new RequestOptions());
    }

    protected f_2(RequestOptions options) {
        super(options);
    }

    @Override
    public RequestOptions unwrap() {
        // The cast holds because the constructors take only RequestOptions, and Glide's chained
        // calls on a RequestOptions return RequestOptions, which next then stores.
        return (RequestOptions) options;
    }
}
