// Library name: an R8 string-concat outline (StringBuilder.append(int).append(String).toString()) under an invented name; alias of n6.n_2.
package app.util;

public class Strings extends n6.n_2 {
    protected Strings() {
    }

    /**
     * Appends the value, then the suffix, and returns the builder's whole text, including anything
     * it held before. Example: a builder holding "a", with 3 and "px", gives "a3px".
     */
    public static String appendValue(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
