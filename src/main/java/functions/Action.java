// Library name: kotlin.jvm.functions.Function0 (alias of g6.a_2, under the real member name invoke).
package functions;

public interface Action<R> extends g6.a_2<R> {
    @Override
    R invoke();

    @Override
    default R b() {
        return invoke();
    }
}
