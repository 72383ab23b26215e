// Library name: kotlin.Result.Failure (alias of u5.d_2).
package core;

/**
 * Passes the throwable to the superclass unchanged.
 */
public class FailureResult extends u5.d_2 {
    public FailureResult(Throwable exception) {
        super(exception);
    }
}
