// Library name: kotlin.coroutines.Continuation (alias of y5.e_2).
package coroutines;

/**
 * Adds no members, so implementing it means implementing only y5.Continuation.
 */
public interface Continuation<T> extends y5.Continuation<T> {
}
