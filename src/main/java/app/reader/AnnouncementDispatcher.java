/*
 * Acts on its argument according to kind. Kind 2 hands an Announcement and a feed fragment to a
 * task on the main activity's UI thread. Every other kind removes a pending Runnable from a
 * handler wrapper. Both paths return Unit.
 */
package app.reader;

import android.app.Activity;

import com.teltavik.app.model.Announcement;
import com.teltavik.app.ui.MainActivity;

import app.ui.callbacks.FeedFragment;
import app.ui.choreo.MainHandlerWrapper;
import functions.PortProbe;
import kotlin.jvm.internal.Lambda;
import core.Unit;
import app.emoji.RunnableTask;

public final class AnnouncementDispatcher extends Lambda implements PortProbe {
    public final Object target, payload; public final int kind;
    public AnnouncementDispatcher(Object callback, int kind, Object removed) { super(1); this.kind = kind; this.target = callback; this.payload = removed; }
    @Override
    public final Object invoke(Object obj) {
        Unit it = Unit.INSTANCE;
        int kind = this.kind; Object payload = this.payload; Object target = this.target;
        switch (kind) {
            case 2:
                Announcement data = (Announcement) obj;
                Activity activity = (MainActivity) target;
                // A null activity drops the announcement without any work; otherwise the task,
                // built with mode 6, runs later on the UI thread.
                if (activity != null) activity.runOnUiThread(new RunnableTask((FeedFragment) payload, data, activity, 6));
                return it;
        }
        // The argument is cast to Throwable, so a non-Throwable value throws ClassCastException
        // before the removal.
        Throwable error = (Throwable) obj;
        ((MainHandlerWrapper) target).handler.removeCallbacks((Runnable) payload);
        return it;
    }
}
