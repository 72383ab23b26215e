// Library name: kotlin.coroutines.CoroutineContext under its obfuscated name; hands every call on to a real context.
package y5;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Forwards get, fold, plus and minusKey unchanged to the wrapped context and adds no behavior.
 * plus and minusKey return the real context's result rather than a new j_2, so the wrapper is
 * dropped after the first such call.
 */
public class j_2 implements CoroutineContext {
    /**
     * Public and final: set once, and readable by callers that need the unwrapped context.
     */
    public final CoroutineContext real;

    public j_2(CoroutineContext real) {
        this.real = real;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return real.get(key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return real.fold(initial, operation);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return real.plus(context);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return real.minusKey(key);
    }
}
