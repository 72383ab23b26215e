// Library name: kotlin.ResultKt (alias of f2.f_2 with the real member name).
package f2;

public class ResultFailures extends f_2 {
    protected ResultFailures() {
    }

    /**
     * Forwards to f_2.R, so a u5.d_2 holder is unwrapped before the check.
     */
    public static void throwOnFailure(Object result) {
        R(result);
    }
}
