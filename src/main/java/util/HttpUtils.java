// Library name: R8-outlined helpers (string concatenation, OkHttpClient.newCall); shares a.HttpUtils.
package util;

public class HttpUtils extends a.HttpUtils {
    protected HttpUtils() {
    }

    /**
     * Both join overloads pass their arguments unchanged and in order to the inherited concat
     * overload of the same arity.
     */
    public static String join(String a, String b) {
        return concat(a, b);
    }

    public static String join(String a, String b, String c) {
        return concat(a, b, c);
    }
}
