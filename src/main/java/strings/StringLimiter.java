// Library name: kotlin.text.StringsKt (take) under an invented name; alias of text.StringLimiter.
package strings;

public class StringLimiter extends text.StringLimiter {
    protected StringLimiter() {
    }

    public static String head(int n, String text) {
        return n0(n, text);
    }
}
