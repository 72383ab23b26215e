// Library name: androidx.work.impl.utils.futures.AbstractFuture.SetFuture (invented name), as ActionRunnable's copy of a library listener reads it: `source.state` is the owner future's value (AbstractFuture.value, package-private) and `supplier` yields the future to chain. The real fields cannot be reached, so these hold what the constructor is given.
package pending;

import androidx.core.util.Supplier;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Links a pending value to its owner and to a supplier of the future that follows it.
 */
public class PendingResult {
    /** the owner's value (a futures.CancelledResult once cancelled) */
    public volatile Object state;
    /**
     * Never null: an instance built without an owner becomes its own source, so source.state can
     * always be read without a null check.
     */
    public final PendingResult source;
    /**
     * Stored exactly as given and may be null; nothing in this class calls it.
     */
    public final Supplier<ListenableFuture<Object>> supplier;

    /**
     * state starts as null here; it is volatile, so a value written on one thread is seen by
     * threads that read it through source.
     */
    public PendingResult(PendingResult source, Supplier<ListenableFuture<Object>> supplier) {
        this.source = source == null ? this : source;
        this.supplier = supplier;
    }
}
