// Library name: androidx.work.impl.utils.futures.SettableFuture (alias of app.future.ResultFuture).
package futures;

public class SettableFuture extends app.future.ResultFuture {
    /**
     * Public no-argument constructor; the future starts in whatever state ResultFuture gives it.
     */
    public SettableFuture() {
    }
}
