// Library name: kotlin.jvm.functions.Function2 (alias of g6.p_2, under the real member name invoke; below functions.TextCallback, where RegexSequence stores it).
package functions;

/**
 * Restates invoke as abstract and h as the forwarder, as TextCallback does, so a lambda for this
 * type implements only invoke.
 */
public interface PairProbe<P1, P2, R> extends TextCallback<P1, P2, R> {
    @Override
    R invoke(P1 p1, P2 p2);

    @Override
    default R h(P1 p1, P2 p2) {
        return invoke(p1, p2);
    }
}
