// Library name: androidx.work.impl.utils.SerialExecutorImpl (its scheduleNext is internal): the
// serial executor that ActionRunnable kind 7 releases after running a command.
package app.tasks;

/**
 * Has a single abstract method, so a lambda or method reference can implement it.
 */
public interface ReleasableTask {
    /** SerialExecutorImpl.scheduleNext */
    void release();
}
