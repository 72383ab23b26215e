// Library name: androidx.work.ListenableWorker.Result.Retry (invented name), which ConstraintTrackingWorker sets when constraints are unmet. The real Result constructor is package-private and Retry is final, so this is a marker that hands out the real value.
package outcomes;

import androidx.work.ListenableWorker;

/**
 * Holds WorkManager's retry result; a worker that returns it asks WorkManager to run the work
 * again later under its backoff policy. Each instance calls retry() once, when it is created.
 */
public final class StoppedResult {
    /** the real result this stands for */
    public final ListenableWorker.Result result = ListenableWorker.Result.retry();
}
