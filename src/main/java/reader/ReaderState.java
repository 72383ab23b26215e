/*
 * Layout listener that calls MainActivity.onBlurViewLaidOut with its target after the first layout
 * of the view it watches, then detaches itself.
 */
package reader;

import android.view.View;

import com.teltavik.app.ui.MainActivity;

/** Layout listener; kind 4 runs MainActivity.onBlurViewLaidOut once the bottom bar has been laid out. */
public final class ReaderState implements View.OnLayoutChangeListener {
    public final int kind;
    /**
     * Must be the MainActivity; onLayoutChange casts it and throws ClassCastException for anything
     * else.
     */
    public final Object target;

    public ReaderState(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed before the activity is called, so later layout passes skip it even if the call
        // throws; each registration fires only once.
        view.removeOnLayoutChangeListener(this);
        MainActivity.onBlurViewLaidOut((MainActivity) this.target);
    }
}
