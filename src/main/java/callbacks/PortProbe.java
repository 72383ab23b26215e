// Library name: kotlin.jvm.functions.Function1 (alias of g6.l_2, under the real member name invoke).
package callbacks;

public interface PortProbe<P1, R> extends g6.l_2<P1, R> {
    @Override
    R invoke(P1 p1);

    @Override
    default R j(P1 p1) {
        // Calls through j reach the same invoke, so implementers write only invoke.
        return invoke(p1);
    }
}
