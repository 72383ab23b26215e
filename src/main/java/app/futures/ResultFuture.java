// Library name: androidx.work.impl.utils.futures.SettableFuture (alias of app.future.ResultFuture).
package app.futures;

/**
 * Adds nothing; it is built and completed exactly like app.future.ResultFuture.
 */
public class ResultFuture extends app.future.ResultFuture {
    public ResultFuture() {
    }
}
