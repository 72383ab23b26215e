// Library name: androidx.work.impl.model.WorkGenerationalId (invented name). The real class is final, so this holds one and exposes workSpecId as a field.
package workspec;

import androidx.work.impl.model.WorkGenerationalId;

/**
 * Holds a WorkGenerationalId together with its work-spec id, read once and kept as a final field
 * next to it.
 */
public final class WorkId {
    public final WorkGenerationalId id;
    /** getWorkSpecId() */
    public final String workSpecId;

    public WorkId(WorkGenerationalId id) {
        this.id = id;
        // Read at construction, so a null id fails here with NullPointerException, and later reads
        // need no method call.
        this.workSpecId = id.getWorkSpecId();
    }
}
