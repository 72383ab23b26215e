// Library name: kotlin.jvm.internal.Intrinsics (alias of runtime.Intrinsics, plus invented member names); hands on to it.
package runtime;

/**
 * Static null checks under shorter names, each passing straight to the matching Intrinsics method.
 */
public class Checks extends Intrinsics {
    protected Checks() {
    }

    /** checkNotNull */
    public static void notNull(Object value) {
        // Throws NullPointerException when value is null; otherwise it returns with no effect.
        checkNotNull(value);
    }

    /** checkNotNullExpressionValue */
    public static void valueNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }
}
