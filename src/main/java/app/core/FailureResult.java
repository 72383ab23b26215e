// Library name: kotlin.Result.Failure (alias of u5.FailureResult; app.storage.ResultFailures builds these, and the code tests them against both names).
package app.core;

/**
 * Adds nothing. Any instance also passes an instanceof test for u5.FailureResult.
 */
public class FailureResult extends u5.FailureResult {
    public FailureResult(Throwable exception) {
        super(exception);
    }
}
