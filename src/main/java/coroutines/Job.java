// Library name: kotlinx.coroutines.Job (alias of o6.o1_2).
package coroutines;

public interface Job extends o6.o1_2 {
}
