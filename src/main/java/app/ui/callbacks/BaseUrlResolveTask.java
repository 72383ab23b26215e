/*
 * Runs the work that kind selects, on whatever thread executes it. Only kind 22 has a branch: it
 * calls EndpointRouter.resolveBaseUrl and hands the result, null included, to capture, which must
 * then be a Function1 or the cast throws.
 */
package app.ui.callbacks;

import com.teltavik.app.network.EndpointRouter;

/**
 * R8-merged Runnable: (kind, capture). Kind 22 (the Google login start, run on
 * NetworkExecutors.background) resolves the base URL off the main thread and hands it to the
 * captured callback (SyncCallback kind 3), which opens the browser; null when no route resolves.
 * Kind 20 is AppUpdater's state post (update area).
 */
public final class BaseUrlResolveTask implements Runnable {
    public final int kind;
    public final Object capture;

    public BaseUrlResolveTask(int kind, Object capture) {
        this.kind = kind;
        this.capture = capture;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 22:
                ((kotlin.jvm.functions.Function1) this.capture).invoke(EndpointRouter.resolveBaseUrl());
                return;
            default:
                // Any kind without a branch throws IllegalStateException naming that kind.
                throw new IllegalStateException("BaseUrlResolveTask kind " + this.kind);
        }
    }
}
