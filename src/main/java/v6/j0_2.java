// Library name: okhttp3.ResponseBody under its obfuscated name; type implemented by the v6.i0_2 wrapper.
package v6;

public interface j0_2 {
    /** string() */
    String b();
}
