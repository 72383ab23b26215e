// Library name: an R8 string-concat outline (prefix + int + suffix) under its obfuscated name.
package t6;

public class f_2 {
    protected f_2() {
    }

    public static String b(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
