// Library name: kotlin.jvm.internal.Intrinsics (alias of runtime.Intrinsics, plus invented member names); hands on to it.
package runtime;

/** Not final: the other invented-name Intrinsics aliases extend it. */
public class NullChecks extends Intrinsics {
    /**
     * Protected so subclasses such as RuntimeChecks can extend it; no instances are made here.
     */
    protected NullChecks() {
    }

    /** checkNotNullExpressionValue */
    public static void checkExpression(Object value, String expression) {
        // Runs the same check as checkNotNullExpressionValue, under a shorter name; it throws when
        // value is null.
        checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    public static void checkParameter(Object value, String paramName) {
        // Throws with paramName in its message when value is null.
        checkNotNullParameter(value, paramName);
    }

    /** throwUninitializedPropertyAccessException */
    public static void throwUninitialized(String propertyName) {
        // Never returns normally, so no code after this call runs.
        throwUninitializedPropertyAccessException(propertyName);
    }
}
