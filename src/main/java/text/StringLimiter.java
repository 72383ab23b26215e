// Library name: kotlin.text.StringsKt (take) under an invented name; alias of n6.o_2.
package text;

public class StringLimiter extends n6.o_2 {
    protected StringLimiter() {
    }

    public static String take(int n, String text) {
        return n0(n, text);
    }
}
