// Library name: androidx.work.impl.Processor (invented name), as RunnableTask's copy of its completion listener reads it. Its lock, listener list and runner map are private in the real class, so this holds its own.
package work;

import androidx.work.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps a lock object, a list of JobListener callbacks and a map from work-spec id to WorkRunner.
 * The two map methods do no locking themselves, and HashMap is not thread-safe, so callers that
 * use them from several threads need outside locking.
 */
public class JobWorker {
    public static final String TAG = Logger.tagWithPrefix("Processor");

    /** mLock */
    public final Object lock = new Object();
    /** mOuterListeners */
    public final ArrayList<JobListener> listeners = new ArrayList<>();
    /**
     * Keyed by work-spec id, so a second runner for the same id would replace the first.
     */
    private final HashMap<String, WorkRunner> runners = new HashMap<>();

    /** getWorkerWrapperUnsafe */
    public WorkRunner findRunner(String workSpecId) {
        // Returns null when no runner is stored under that id.
        return runners.get(workSpecId);
    }

    public WorkRunner removeRunner(String workSpecId) {
        // Returns the removed runner, or null if there was none; after this, findRunner gives null
        // for that id.
        return runners.remove(workSpecId);
    }
}
