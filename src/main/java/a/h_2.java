// Library name: R8-outlined helpers (data-class hashCode steps, string concatenation) under an obfuscated name; shares a.HttpUtils.
package a;

/**
 * Short names for the HttpUtils helpers; each passes its arguments through unchanged.
 */
public class h_2 extends HttpUtils {
    protected h_2() {
    }

    public static int g(int value, int hash, int multiplier) {
        return combineHash(value, hash, multiplier);
    }

    public static int i(String value, int hash, int multiplier) {
        return combineHash(value, hash, multiplier);
    }

    public static String y(String a, String b) {
        // y("a", "b") gives "ab".
        return concat(a, b);
    }
}
