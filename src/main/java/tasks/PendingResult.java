// Library name: kotlinx.coroutines.Deferred (the result of async) under an invented name; a sub-interface.
package tasks;

import kotlinx.coroutines.Deferred;

public interface PendingResult<T> extends Deferred<T> {
}
