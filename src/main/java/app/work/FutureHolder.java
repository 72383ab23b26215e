// Library name: androidx.work.JobListenableFuture (internal in work-runtime; invented name). Holds the SettableFuture its job-completion handler (SyncCallback kind 1) completes.
package app.work;

import app.futures.ResultFuture;

public class FutureHolder {
    /** underlying */
    public final ResultFuture future;

    public FutureHolder(ResultFuture future) {
        // The reference is fixed at construction. This holder never completes or cancels the
        // future itself.
        this.future = future;
    }
}
