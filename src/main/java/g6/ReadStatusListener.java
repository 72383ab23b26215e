// Library name: kotlin.jvm.functions.Function2 (alias of g6.p_2 via functions.PairFunction, which ScrollPairHandler also implements; onResult = invoke, from functions.StatusCallback).
package g6;

/**
 * No members of its own: implementers supply invoke, and h forwards to it through PairFunction.
 */
public interface ReadStatusListener<P1, P2, R> extends functions.PairFunction<P1, P2, R> {
}
