// Library name: androidx.work.impl.WorkerWrapper (invented name), as RunnableTask's copy of Processor's completion listener reads it: only its WorkSpec (package-private mWorkSpec) is used, so this holds the spec it runs.
package work;

import androidx.work.impl.model.WorkSpec;

/**
 * Pairs a job runner with the WorkSpec it runs; the spec is set once in the constructor and never
 * changes.
 */
public class WorkRunner {
    /** mWorkSpec */
    public final WorkSpec spec;

    public WorkRunner(WorkSpec spec) {
        this.spec = spec;
    }
}
