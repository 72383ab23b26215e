/*
 * Carries one Handler reference, set at construction and never replaced.
 */
package app.ui.choreo;

import android.os.Handler;

/** Holds the main-looper handler that MainHandlerFactory builds. */
public final class MainHandlerWrapper {
    public final Handler handler;

    public MainHandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}
