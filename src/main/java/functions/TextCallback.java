// Library name: kotlin.jvm.functions.Function2 (alias of g6.p_2, under the real member name invoke).
package functions;

/**
 * Like fn.TextCallback, invoke is abstract and h forwards to it, so lambdas for this type supply
 * invoke only.
 */
public interface TextCallback<P1, P2, R> extends g6.p_2<P1, P2, R> {
    @Override
    R invoke(P1 p1, P2 p2);

    @Override
    default R h(P1 p1, P2 p2) {
        return invoke(p1, p2);
    }
}
