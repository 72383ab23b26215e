/*
 * Reacts to scrolling of the reader content. It posts at most one ReaderScrollTask 2 while
 * autoScrollActive is set. When programmaticScrollDepth is 0, it records the scroll in the
 * ReadingBehaviorTracker, posts the activity's pendingScrollTask 1500 ms later once through
 * autoScrollPending, and in segmented mode passes the scroll direction to scheduleUiUpdate.
 */
package app.ui.callbacks;

import android.os.SystemClock;
import android.view.View;

import app.reader2.ReadingBehaviorTracker;
import databinding.ReaderBinding;
import com.teltavik.app.ui.ReaderActivity;
import runtime.RuntimeChecks;

import java.util.ArrayList;
import kotlin.ranges.RangesKt;

public final class ReaderScrollListener implements View.OnScrollChangeListener {
    public final ReaderActivity activity;

    public ReaderScrollListener(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        long h;
        int defaultValue = ReaderActivity.DEFAULT_VALUE;
        ReaderActivity activity = this.activity;
        RuntimeChecks.checkParameter(activity, "this$0");
        // This listener never clears autoScrollActive, so while it stays true further events post
        // nothing. The delay is what remains of 80 ms since lastScrollAt: 30 ms after it the delay
        // is 50, and 100 ms after it the delay is 0.
        if (!activity.autoScrollActive) {
            activity.autoScrollActive = true;
            h = RangesKt.coerceAtLeast(80L - (SystemClock.uptimeMillis() - activity.lastScrollAt), 0L);
            ReaderBinding readerBinding = activity.binding;
            if (readerBinding == null) {
                RuntimeChecks.throwUninitialized("binding");
                throw null;
            }
            readerBinding.tvContent.postDelayed(new ReaderScrollTask(2, activity), h);
        }
        // Tracking and direction updates run only when programmaticScrollDepth is 0.
        if (activity.programmaticScrollDepth == 0) {
            ReadingBehaviorTracker tracker = activity.behaviorTracker;
            if (tracker == null) {
                RuntimeChecks.throwUninitialized("behaviorTracker");
                throw null;
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long lastScrollTime = tracker.lastActivityTime;
            // a gap longer than the threshold counts as a pause in scrolling
            if (lastScrollTime > 0L && elapsedRealtime - lastScrollTime > tracker.pauseThresholdMs) {
                // The first event, while lastActivityTime is still 0, is never counted as a pause.
                tracker.backtracks++;
            }
            tracker.lastActivityTime = elapsedRealtime;
            tracker.scrollEvents++;
            // keep every n-th scroll position, up to the sample limit
            if (++tracker.sampleCounter >= tracker.sampleInterval) {
                ArrayList samples = tracker.samples;
                if (samples.size() < tracker.maxSamples) {
                    samples.add(Integer.valueOf(scrollY));
                    // The counter resets only when a sample is stored. Once maxSamples is reached,
                    // the counter keeps growing and nothing more is added.
                    tracker.sampleCounter = 0;
                }
            }
            if (!activity.autoScrollPending) {
                activity.autoScrollPending = true;
                ReaderBinding readerBinding2 = activity.binding;
                if (readerBinding2 == null) {
                    RuntimeChecks.throwUninitialized("binding");
                    throw null;
                }
                readerBinding2.tvContent.postDelayed(activity.pendingScrollTask, 1500L);
            }
            // A larger scrollY passes TRUE and a smaller one passes FALSE. An equal position
            // passes nothing.
            if (scrollY > oldScrollY) {
                if (activity.segmentedMode) {
                    activity.scheduleUiUpdate(Boolean.TRUE);
                    return;
                }
                return;
            }
            if (scrollY < oldScrollY && activity.segmentedMode) {
                activity.scheduleUiUpdate(Boolean.FALSE);
            }
        }
    }
}
