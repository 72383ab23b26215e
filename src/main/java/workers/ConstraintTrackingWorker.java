// Library name: androidx.work.impl.workers.ConstraintTrackingWorker's state as ActionRunnable's copy
// of its lambda reads it (f = lock, g = areConstraintsUnmet, h = future). The real fields are
// private, so this holds its own.
package workers;

/**
 * Holds a lock object, a volatile flag and a settable future in public fields; only the flag can
 * change after construction.
 */
public class ConstraintTrackingWorker {
    public final Object f = new Object();
    public volatile boolean g;
    public final futures.SettableFuture h = new futures.SettableFuture();
}
