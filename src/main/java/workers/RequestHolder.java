// Library name: an androidx.work.impl holder of a pending future (invented name), as ActionRunnable's copy of a library listener reads it: `pending.state` is the future's value (AbstractFuture.value, package-private). The real field cannot be reached, so this holds what it is given.
package workers;

/**
 * Holds a volatile state value and a link to the holder whose pending result other code reads
 * through pending.state.
 */
public class RequestHolder {
    /** the value (a futures.CancelledResult once cancelled) */
    public volatile Object state;
    /**
     * Never null: the constructor falls back to this holder itself.
     */
    public final RequestHolder pending;

    public RequestHolder(RequestHolder pending) {
        // Passing null links the holder to itself, so pending.state then reads this holder's own
        // state.
        this.pending = pending == null ? this : pending;
    }
}
