// Library name: kotlinx.coroutines.Job (alias of o6.o1_2).
package o6;

public interface Job extends o6.o1_2 {
}
