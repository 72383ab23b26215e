/*
 * Used as a ViewTreeObserver scroll-change listener for one SecureTextView. On each change it
 * reads the scroll container's Y offset, records the direction and the new position on the view,
 * and then either forwards the scroll to the secure surface or schedules a redraw.
 */
package app.reader2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.teltavik.app.security.SecureReaderSurfaceView;
import com.teltavik.app.security.SecureTextView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollSyncListener implements ViewTreeObserver.OnScrollChangedListener {

    public final SecureTextView textView;

    public ScrollSyncListener(SecureTextView secureTextView) {
        this.textView = secureTextView;
    }

    @Override
    public final void onScrollChanged() {
        SecureTextView securetextview = this.textView;
        int i = SecureTextView.NONE;
        Intrinsics.checkNotNullParameter(securetextview, "this$0");
        View view = securetextview.scrollContainer;
        // Nothing is recorded until the text view has a scroll container.
        if (view == null) {
            return;
        }
        int scrollY = view.getScrollY();
        int scrollDelta = scrollY - securetextview.savedScrollY;
        // lastPrefetchKey gets only the sign of the movement: 1 when scrollY grew, -1 when it
        // shrank, 0 when unchanged. savedScrollY is updated afterwards, so the next delta is
        // measured from this position.
        securetextview.lastPrefetchKey = scrollDelta > 0 ? 1 : scrollDelta < 0 ? -1 : 0;
        securetextview.savedScrollY = scrollY;

        // With the surface enabled, it receives both the absolute position and the delta, and a
        // null surface drops the event; otherwise the view redraws on the next animation frame.
        if (securetextview.secureSurfaceEnabled) {
            SecureReaderSurfaceView secureReaderSurfaceView = securetextview.surfaceView;
            if (secureReaderSurfaceView != null) {
                secureReaderSurfaceView.onScroll(scrollY, scrollDelta);
            }
        } else {
            securetextview.postInvalidateOnAnimation();
        }
    }
}
