// Library name: okhttp3.HttpUrl (alias of v6.u_2 with the real property names).
package urls;

import java.util.List;

/**
 * Copies the URL's parts into final fields once, in the constructor, and passes the URL to v6.u_2;
 * encodedPath and queryParameterValues ask it on every call.
 */
public class ParsedUrl extends v6.u_2 {
    public final String scheme;
    public final String username;
    public final String password;
    public final String host;
    public final int port;
    public final String fragment;

    public ParsedUrl(okhttp3.HttpUrl real) {
        super(real);
        this.scheme = real.scheme();
        this.username = real.username();
        this.password = real.password();
        this.host = real.host();
        // HttpUrl fills in the scheme's default port, so https without one gives 443.
        this.port = real.port();
        this.fragment = real.fragment();
    }

    public final String encodedPath() {
        return real.encodedPath();
    }

    public final List<String> queryParameterValues(String name) {
        return real.queryParameterValues(name);
    }
}
