// Library name: kotlinx.coroutines.Job (alias of o6.o1_2 through tasks.Cancellable), the type of ReaderActivity.watchdogJob.
package tasks;

public interface TaskHandle extends Cancellable {
}
