// Library name: okhttp3.Address under its obfuscated name; wraps the real address (a final class).
package v6;

public class a_2 {
    public final okhttp3.Address real;
    /** url */
    public final u_2 i;

    public a_2(okhttp3.Address real) {
        this.real = real;
        // The url is wrapped once, here, so i's scheme, host and port fields reflect the address
        // as it was given.
        this.i = new u_2(real.url());
    }
}
