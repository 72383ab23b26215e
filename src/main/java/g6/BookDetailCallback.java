// Library name: kotlin.jvm.functions.Function2 under an invented name (onResult = invoke, from functions.StatusCallback). g6.p_2 extends it, since the code passes g6.p_2 values where this name is declared.
package g6;

/**
 * Adds no members: invoke is abstract from Function2 and onResult forwards to it through
 * StatusCallback.
 */
public interface BookDetailCallback<P1, P2, R> extends functions.StatusCallback<P1, P2, R> {
}
