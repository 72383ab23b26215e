// Library name: kotlin.jvm.functions.Function0 (alias of g6.a_2; trimMemory = invoke, as TextPager.kt calls it).
package app.cache;

/**
 * b and trimMemory both forward to invoke, so implementing invoke alone serves all three names.
 */
public interface MemoryCallback<R> extends g6.a_2<R> {
    @Override
    R invoke();

    @Override
    default R b() {
        return invoke();
    }

    /** invoke */
    default R trimMemory() {
        return invoke();
    }
}
