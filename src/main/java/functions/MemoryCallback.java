// Library name: kotlin.jvm.functions.Function0 (alias of app.cache.MemoryCallback, which extends g6.a_2; under the real member name invoke).
package functions;

/**
 * Implementers write invoke; the default b forwards to it, so callers using the g6.a_2 method b
 * reach the same code.
 */
public interface MemoryCallback<R> extends app.cache.MemoryCallback<R> {
    @Override
    R invoke();

    @Override
    default R b() {
        return invoke();
    }
}
