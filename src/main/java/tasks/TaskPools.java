// Library name: kotlinx.coroutines.Dispatchers (invented name): the background dispatcher ReaderActivity launches its jobs on.
package tasks;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class TaskPools {
    /** Dispatchers.Default */
    public static final CoroutineDispatcher background = Dispatchers.getDefault();

    private TaskPools() {
    }
}
