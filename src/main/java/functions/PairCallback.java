// Library name: kotlin.jvm.functions.Function2 under an invented name (accept = invoke); extends it. g6.p_2 extends it, since the code passes g6.p_2 values where this name is declared.
package functions;

public interface PairCallback<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    /** invoke */
    default R accept(P1 p1, P2 p2) {
        return invoke(p1, p2);
    }
}
