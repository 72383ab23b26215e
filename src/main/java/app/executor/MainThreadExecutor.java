/*
 * Runs each task on the main thread by posting it to the owning AppExecutors' mainHandler.
 */
package app.executor;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public final AppExecutors owner;

    public MainThreadExecutor(AppExecutors appExecutors) {
        this.owner = appExecutors;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.owner.mainHandler.post(runnable);
    }
}
