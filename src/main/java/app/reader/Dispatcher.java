package app.reader;

import android.os.Handler;
import android.os.Looper;

import dispatch.DispatchTask;
import dispatch.MessageCallback;

/** Runs a task directly, or posts it to the main-thread handler while another task runs or when async is forced. */
public final class Dispatcher {
    public final Object handler; public boolean dispatching;
    public Dispatcher(Object h, boolean d) { this.handler = h; this.dispatching = d; }
    public Dispatcher() {
        this(new Handler(Looper.getMainLooper(), new MessageCallback(0)),
                false);
    }
    public Dispatcher(String h, boolean d) { this.dispatching = d; this.handler = h; }
    /**
     * Synchronized, so the busy flag is read and written by one thread at a time.
     */
    public final synchronized void dispatch(DispatchTask task, boolean forceAsync) {
        // Posting while a task is running keeps a task that dispatches another from nesting; the
        // queued one runs later on the main looper.
        if (dispatching || forceAsync) {
            ((Handler)handler).obtainMessage(1, task).sendToTarget(); return;
        }
        // If the task throws, the flag stays true, and every later task is posted instead of run.
        dispatching = true; task.run(); dispatching = false;
    }
}
