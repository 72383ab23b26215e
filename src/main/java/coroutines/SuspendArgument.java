// Library name: kotlin.coroutines.Continuation (alias of y5.e_2), as the argument of a suspend function.
package coroutines;

/**
 * Adds no members; an implementer needs only what the parent interface requires.
 */
public interface SuspendArgument<T> extends y5.e_2<T> {
}
