// Library name: java.util.concurrent.Executor as androidx.profileinstaller passes it (invented name); a sub-interface.
package app.executor;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
