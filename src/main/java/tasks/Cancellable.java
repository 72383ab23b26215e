// Library name: kotlinx.coroutines.Job (alias of o6.o1_2).
package tasks;

public interface Cancellable extends o6.o1_2 {
}
