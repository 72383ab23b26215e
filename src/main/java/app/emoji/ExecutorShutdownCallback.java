/*
 * Wraps a PageMath load callback so the loading executor is shut down right after the delegate's
 * onLoaded or onLoadFailed runs. The delegate is always called first.
 */
package app.emoji;

import emojidata.MetadataStore;
import base.PageMath;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Forwards load results to a delegate, then shuts down the loading executor.
 */
public final class ExecutorShutdownCallback extends PageMath {
    public final PageMath delegate;
    public final ThreadPoolExecutor executor;

    @Override
    public final void onLoadFailed(Throwable th) {
        // Shutdown sits in finally, so it happens even if the delegate throws, and that exception
        // still propagates.
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onLoadFailed(th);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onLoaded(MetadataStore store) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onLoaded(store);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    public ExecutorShutdownCallback(PageMath pageMath, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = pageMath;
        this.executor = threadPoolExecutor;
    }
}
