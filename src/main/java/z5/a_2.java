// Library name: kotlin.coroutines.intrinsics.CoroutineSingletons under its obfuscated name; holds the real enum constant.
package z5;

/**
 * Wraps one constant of Kotlin's coroutine-singletons enum in real and prints as that constant
 * does. The static COROUTINE_SUSPENDED wrapper is built once, when the class initializes, and is
 * shared by every reader.
 */
public class a_2 {
    /** COROUTINE_SUSPENDED, typed as the most specific alias so every alias can read it. */
    public static final coroutinestate.CoroutineSingletons COROUTINE_SUSPENDED =
            new coroutinestate.CoroutineSingletons(kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED);

    /**
     * Fixed at construction; this is the library constant itself, for code that needs the real
     * enum value.
     */
    public final kotlin.coroutines.intrinsics.CoroutineSingletons real;

    protected a_2(kotlin.coroutines.intrinsics.CoroutineSingletons real) {
        this.real = real;
    }

    @Override
    public String toString() {
        // So printing a wrapper gives the same text as printing its constant.
        return real.toString();
    }
}
