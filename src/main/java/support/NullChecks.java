// Library name: kotlin.jvm.internal.Intrinsics (alias of runtime.NullChecks, plus invented member names); hands on to it.
package support;

public class NullChecks extends runtime.NullChecks {
    protected NullChecks() {
    }

    /** areEqual */
    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    /** throwUninitializedPropertyAccessException */
    public static void uninitialized(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }
}
