// Library name: kotlinx.coroutines.Job (alias of o6.o1_2).
package common;

public interface Disposable extends o6.o1_2 {
}
