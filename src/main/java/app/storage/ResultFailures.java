// Library name: kotlin.ResultKt (alias of f2.f_2); its failures are app.core.FailureResult, which the code tests as both Failure names it uses.
package app.storage;

public class ResultFailures extends f2.f_2 {
    protected ResultFailures() {
    }

    /**
     * Wraps the exception in a new app.core.FailureResult on each call and returns it typed as
     * Object.
     */
    public static Object createFailure(Throwable exception) {
        return new app.core.FailureResult(exception);
    }
}
