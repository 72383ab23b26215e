// Library name: androidx.work.impl.ExecutionListener (invented name); sub-interface taking the workspec.WorkId wrapper.
package work;

import androidx.work.impl.ExecutionListener;

import workspec.WorkId;

/**
 * Lets a finished job be reported by WorkId; the default method unwraps the generational id and
 * passes it on to the library's onExecuted.
 */
public interface JobListener extends ExecutionListener {
    default void onExecuted(WorkId id, boolean needsReschedule) {
        // Reads id.id, so a null id throws NullPointerException before any listener code runs.
        onExecuted(id.id, needsReschedule);
    }
}
