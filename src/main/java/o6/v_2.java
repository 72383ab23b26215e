// Library name: kotlinx.coroutines.CoroutineScope under its obfuscated name; sub-interface, h = getCoroutineContext.
package o6;

/**
 * A coroutine scope that offers h() as a second way to read its context.
 */
public interface v_2 extends kotlinx.coroutines.CoroutineScope {
    /** getCoroutineContext */
    default kotlin.coroutines.CoroutineContext h() {
        // Implementers supply only getCoroutineContext; h always returns the same context, so it
        // never needs an override.
        return getCoroutineContext();
    }
}
