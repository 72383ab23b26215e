// Library name: kotlin.jvm.internal.Intrinsics (alias of runtime.Intrinsics, plus short invented member names); hands on to it.
package intrinsics;

public class Intrinsics extends runtime.Intrinsics {
    protected Intrinsics() {
    }

    /** checkNotNullExpressionValue */
    public static void checkExpr(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    public static void checkParam(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    /** throwUninitializedPropertyAccessException */
    public static void throwUninit(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }
}
