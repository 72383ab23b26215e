// Library name: kotlin.jvm.internal.Intrinsics (alias of runtime.NullChecks, plus an invented member name); hands on to it.
package app.util;

public class Checks extends runtime.NullChecks {
    protected Checks() {
    }

    /** throwUninitializedPropertyAccessException */
    public static void throwMissing(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }
}
