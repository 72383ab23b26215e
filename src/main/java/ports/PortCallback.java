// Library name: kotlin.jvm.functions.Function1 (alias of g6.l_2, under the real member name invoke; below functions.PortProbe, where the code passes it).
package ports;

/**
 * A one-argument function where implementers write only invoke; PortProbe's j is routed to it, so
 * calls under either name give the same result.
 */
public interface PortCallback<P1, R> extends functions.PortProbe<P1, R> {
    @Override
    R invoke(P1 p1);

    @Override
    default R j(P1 p1) {
        return invoke(p1);
    }
}
