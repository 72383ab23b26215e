// Library name: okhttp3.HttpUrl.Builder (alias of v6.t_2 with the real method names).
package urls;

public class UrlBuilder extends v6.t_2 {
    /**
     * Replaces the wrapped builder with input parsed alone, or resolved against base when base is
     * given, and returns this for chaining.
     */
    public final UrlBuilder parse(v6.u_2 base, String input) {
        e(base, input);
        return this;
    }

    public final ParsedUrl build() {
        return new ParsedUrl(real.build());
    }
}
