/*
 * One-shot layout listener for the reader screen. On the first layout change it unregisters itself
 * and then, depending on mode, schedules a UI update or restores the saved reading position.
 */
package app.ui.callbacks;

import android.view.View;

import com.teltavik.app.ui.ReaderActivity;

public final class ReaderLayoutListener implements View.OnLayoutChangeListener {
    /**
     * 0 and 1 schedule an update with null, 2 with Boolean.TRUE, and 3 or any other value restores
     * the saved position.
     */
    public final int mode;
    public final ReaderActivity activity;

    public ReaderLayoutListener(int i, ReaderActivity readerActivity) {
        this.mode = i;
        this.activity = readerActivity;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int i9 = this.mode;
        ReaderActivity readerActivity = this.activity;
        switch (i9) {
            case 0:
                // Removed before acting, so each listener fires at most once, even if the
                // follow-up action causes another layout pass.
                view.removeOnLayoutChangeListener(this);
                int i10 = ReaderActivity.DEFAULT_VALUE;
                readerActivity.scheduleUiUpdate(null);
                return;
            case 1:
                view.removeOnLayoutChangeListener(this);
                int i11 = ReaderActivity.DEFAULT_VALUE;
                readerActivity.scheduleUiUpdate(null);
                return;
            case 2:
                view.removeOnLayoutChangeListener(this);
                int i12 = ReaderActivity.DEFAULT_VALUE;
                readerActivity.scheduleUiUpdate(Boolean.TRUE);
                return;
            case 3:
                view.removeOnLayoutChangeListener(this);
                int i13 = ReaderActivity.DEFAULT_VALUE;
                readerActivity.restoreSavedPosition();
                return;
            default:
                view.removeOnLayoutChangeListener(this);
                int i14 = ReaderActivity.DEFAULT_VALUE;
                readerActivity.restoreSavedPosition();
                return;
        }
    }
}
