// Library name: kotlin.jvm.functions.Function2 under an invented name (invoke); extends it. g6.p_2 extends it, since the code passes g6.p_2 values where this name is declared (PositiveClickListener).
package g6;

/**
 * Adds nothing; invoke is abstract from Function2 and accept forwards to it through PairCallback.
 */
public interface TextCallback<P1, P2, R> extends functions.PairCallback<P1, P2, R> {
}
