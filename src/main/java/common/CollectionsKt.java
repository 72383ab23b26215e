// Library name: kotlin.collections.CollectionsKt under an invented name; alias of o6.CollectionsKt.
package common;

public class CollectionsKt extends o6.CollectionsKt {
    protected CollectionsKt() {
    }

    /**
     * Delegates to the Kotlin standard library, which throws ArithmeticException when an int index
     * has overflowed.
     */
    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
