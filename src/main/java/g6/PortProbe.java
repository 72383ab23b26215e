// Library name: kotlin.jvm.functions.Function1 (alias of g6.l_2, below g6.Function1; onResult = invoke).
package g6;

public interface PortProbe<P1, R> extends Function1<P1, R> {
    @Override
    R invoke(P1 p1);

    @Override
    default R j(P1 p1) {
        return invoke(p1);
    }

    /** invoke */
    default R onResult(P1 p1) {
        return invoke(p1);
    }
}
