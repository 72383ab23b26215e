// Library name: kotlin.coroutines.intrinsics.CoroutineSingletons (alias of z5.a_2).
package coroutinestate;

public class CoroutineSingletons extends z5.CoroutineSingletons {
    /**
     * Passes the library's enum value straight to the parent; this class stores nothing itself.
     */
    public CoroutineSingletons(kotlin.coroutines.intrinsics.CoroutineSingletons real) {
        super(real);
    }
}
