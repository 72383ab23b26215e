/*
 * A Runnable that carries one state object and, when run, passes it to each UpdateStateObserver in
 * AppUpdater.listeners, in the list's iteration order.
 */
package common;

import com.teltavik.app.network.AppUpdater;
import com.teltavik.app.network.UpdateStateObserver;

/**
 * R8-merged runnable; kind 20 (the only kind the code posts) hands a download state to every
 * UpdateStateObserver registered in AppUpdater.listeners, on the main thread it is posted to.
 */
public final class StateNotifyTask implements Runnable {
    public final int kind;
    public final Object state;

    public StateNotifyTask(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void run() {
        // Every listener gets the same object, cast to the type onStateChanged takes; an object of
        // another type throws ClassCastException.
        for (Object listener : AppUpdater.listeners) {
            ((UpdateStateObserver) listener).onStateChanged((runtime.Intrinsics) state);
        }
    }
}
