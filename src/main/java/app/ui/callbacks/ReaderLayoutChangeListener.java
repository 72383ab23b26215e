/*
 * One-shot layout listener. On the next layout of its view it optionally scrolls to an offset,
 * refreshes reading progress and then runs onSettled. It removes itself first, then continues only
 * if both layoutGeneration and loadGeneration still equal the values captured at creation and the
 * activity is alive.
 */
package app.ui.callbacks;

import android.view.View;

import com.teltavik.app.ui.ReaderActivity;
import kotlin.jvm.functions.Function0;

public final class ReaderLayoutChangeListener implements View.OnLayoutChangeListener {

public final int requestId;

public final ReaderActivity activity;

public final int token;

public final Function0 offsetProvider;

public final Function0 onSettled;

public ReaderLayoutChangeListener(int requestId, ReaderActivity activity, int token, Function0 offsetProvider, Function0 onSettled) {
    this.requestId = requestId;
    this.activity = activity;
    this.token = token;
    this.offsetProvider = offsetProvider;
    this.onSettled = onSettled;
}

@Override
public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // One-shot: only the next layout pass is of interest.
    view.removeOnLayoutChangeListener(this);
    if (this.requestId != this.activity.layoutGeneration || this.token != this.activity.loadGeneration || this.activity.isFinishing() || this.activity.isDestroyed()) {
        return;
    }
    // The offset is asked for only after layout, so it is computed against the new layout. A null
    // result skips scrolling.
    Number number = (Integer) this.offsetProvider.invoke();
    if (number != null) {
        this.activity.scrollToY(number.intValue());
    }
    // Progress is refreshed even when no scroll was made, and onSettled runs only after that.
    this.activity.updateReadingProgress();
    this.onSettled.invoke();
}
}
