// Library name: kotlin.jvm.functions.Function0 (alias of g6.a_2, under the real member name invoke).
package g6;

public interface Function0<R> extends a_2<R> {
    @Override
    R invoke();

    @Override
    default R b() {
        return invoke();
    }
}
