// Library name: kotlin.coroutines.Continuation (alias of y5.e_2).
package y5;

/**
 * Adds nothing to y5.e_2, so it is a second Continuation type under another name.
 */
public interface Continuation<T> extends e_2<T> {
}
