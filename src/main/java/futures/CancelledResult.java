// Library name: androidx.work.impl.utils.futures.AbstractFuture.Cancellation (invented name): the value a cancelled future holds. The real class is private; the app only tests for it with instanceof.
package futures;

public final class CancelledResult {
    /**
     * True when the cancel request asked for the running task to be interrupted.
     */
    public final boolean wasInterrupted;
    /**
     * The reason attached to the cancellation; nothing here checks it for null.
     */
    public final Throwable cause;

    public CancelledResult(boolean wasInterrupted, Throwable cause) {
        this.wasInterrupted = wasInterrupted;
        this.cause = cause;
    }
}
