// Library name: kotlin.jvm.functions.Function1 (alias of g6.l_2, under the real member name invoke; below callbacks.PortProbe, where the code passes it).
package app.function;

/**
 * j forwards to invoke, so implementing invoke alone serves both names.
 */
public interface PortProbe<P1, R> extends callbacks.PortProbe<P1, R> {
    @Override
    R invoke(P1 p1);

    @Override
    default R j(P1 p1) {
        return invoke(p1);
    }
}
