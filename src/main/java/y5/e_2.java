// Library name: kotlin.coroutines.Continuation under its obfuscated name; sub-interface.
package y5;

/**
 * Adds nothing to Kotlin's Continuation, so it is usable wherever one is expected.
 */
public interface e_2<T> extends kotlin.coroutines.Continuation<T> {
}
