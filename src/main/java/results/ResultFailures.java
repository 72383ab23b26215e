// Library name: kotlin.ResultKt (alias of f2.f_2); its failures are core.FailureResult, the Failure name its callers test.
package results;

/**
 * Builds and checks result values in which a failure is a core.FailureResult wrapping its
 * exception.
 */
public class ResultFailures extends f2.f_2 {
    protected ResultFailures() {
    }

    public static Object createFailure(Throwable exception) {
        // Returns Object so the failure fits where a result holds either a value or a failure;
        // each call makes a new wrapper.
        return new core.FailureResult(exception);
    }

    /** createFailure */
    public static Object failure(Throwable exception) {
        // Gives the same result as createFailure.
        return createFailure(exception);
    }

    /** throwOnFailure */
    public static void throwIfFailed(Object result) {
        R(result);
    }
}
