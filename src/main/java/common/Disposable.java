// Library name: kotlinx.coroutines.Job (invented name); sub-interface.
package common;

public interface Disposable extends kotlinx.coroutines.Job {
}
