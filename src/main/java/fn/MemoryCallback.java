// Library name: kotlin.jvm.functions.Function0 (alias of g6.a_2, under the real member name invoke).
package fn;

public interface MemoryCallback<R> extends g6.a_2<R> {
    @Override
    R invoke();

    @Override
    default R b() {
        return invoke();
    }
}
