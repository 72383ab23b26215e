package touch;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.teltavik.app.ui.ReaderActivity;

/**
 * The reader scroll view's touch listener (kind 1): notes when the reader last touched the text
 * and lets the scroll view handle the event.
 */
public final class ReaderTouchListener implements View.OnTouchListener {
    public final int kind;
    public final ReaderActivity activity;

    public ReaderTouchListener(int kind, ReaderActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.activity.lastScrollTime = SystemClock.elapsedRealtime();
        return false;
    }
}
