// Library name: kotlin.ResultKt (alias of f2.f_2); its failures are results.FailureResult, the Failure name its callers test.
package failures;

public class ResultFailures extends f2.f_2 {
    protected ResultFailures() {
    }

    /**
     * Unlike the inherited f_2.s, which builds a u5.d_2, this builds a results.FailureResult;
     * static methods are hidden, not overridden, so which form a caller gets depends on the name
     * it calls through.
     */
    public static Object createFailure(Throwable exception) {
        return new results.FailureResult(exception);
    }

    /** createFailure */
    public static Object create(Throwable exception) {
        return createFailure(exception);
    }
}
