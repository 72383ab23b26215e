// Library name: okhttp3.FormBody.Builder under its obfuscated name; wraps the real builder (a final class).
package v6;

public class o_2 {
    public final okhttp3.FormBody.Builder real = new okhttp3.FormBody.Builder();

    /** add */
    public final o_2 a(String name, String value) {
        // Name and value are form-encoded here, so "a b" is sent as "a+b".
        real.add(name, value);
        return this;
    }

    /** build */
    public final p_2 b() {
        // Same result as build, under the name the callers here use.
        return build();
    }

    public final o_2 add(String name, String value) {
        return a(name, value);
    }

    /** build, as the most specific form type so every alias can take it. */
    public final http.RequestBody build() {
        // Each call makes a new body from every pair added so far; the builder keeps those pairs
        // for later builds.
        return new http.RequestBody(real.build());
    }
}
