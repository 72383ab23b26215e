// Library name: kotlin.coroutines.intrinsics.CoroutineSingletons (alias of z5.a_2).
package z5;

/**
 * Adds nothing to a_2; the protected constructor only passes the enum constant up.
 */
public class CoroutineSingletons extends a_2 {
    protected CoroutineSingletons(kotlin.coroutines.intrinsics.CoroutineSingletons real) {
        super(real);
    }
}
