// Library name: kotlin.jvm.internal.Intrinsics (alias of v5.s_2 with the real member names); hands on to it.
package runtime;

import kotlin.collections.MapsKt;

/**
 * Not final: the other Intrinsics names extend it. R8 also merged the app's download-state base
 * class here; the states extend v5.Intrinsics or collections.Intrinsics and UpdateStateObserver
 * casts from this name, so those two sit below it.
 */
public class Intrinsics extends v5.s_2 {
    /**
     * Protected so the other check classes can extend it while nothing creates instances of it.
     */
    protected Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        // Compares with null in mind: two nulls are equal, a single null is not, and otherwise the
        // result is first.equals(second).
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        // Throws NullPointerException with the expression text in its message when value is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        // Throws with paramName in its message when value is null; otherwise it does nothing.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        // Always throws, with propertyName in its message; callers reach it when a lateinit
        // property is read before it has been set.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** kotlin.collections.MapsKt.mapCapacity (R8 merged it here) */
    public static int mapCapacity(int expectedSize) {
        // Sizes a HashMap so that expectedSize entries fit without rehashing at load factor 0.75:
        // 12 gives 17, and 2 gives 3.
        return MapsKt.mapCapacity(expectedSize);
    }
}
