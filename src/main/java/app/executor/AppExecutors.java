/*
 * Bundles the app's executors around one ExecutorService: a main-looper Handler with an Executor
 * that posts to it, and a BackgroundExecutor that both executeInBackground and the TaskDispatcher
 * use.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import background.BackgroundExecutor;

import java.util.concurrent.ExecutorService;

import dispatch.TaskDispatcher;

public final class AppExecutors {

    public final BackgroundExecutor backgroundExecutor;

    public final Handler mainHandler;
    public final MainThreadExecutor mainExecutor;
    public final TaskDispatcher dispatcher;


    public AppExecutors(ExecutorService executorService) {
        Handler handler = new Handler(Looper.getMainLooper());
        this.mainHandler = handler;
        // mainHandler is assigned first, and MainThreadExecutor reads it from this object on every
        // execute.
        this.mainExecutor = new MainThreadExecutor(this);
        BackgroundExecutor backgroundExecutor = new BackgroundExecutor(executorService);
        this.backgroundExecutor = backgroundExecutor;
        this.dispatcher = new TaskDispatcher(backgroundExecutor);
    }

    public final void executeInBackground(Runnable runnable) {
        this.backgroundExecutor.execute(runnable);
    }
}
