/*
 * A one-argument callback for FeedFragment that moves results onto the UI thread of the fragment's
 * host activity. Mode 1 hands a SearchResponse to a UiRunnable; all other modes hand a list to
 * onResults. When the host activity is null, the result is dropped without error.
 */
package app.ui.callbacks;

import android.app.Activity;

import app.callback.UiRunnable;
import com.teltavik.app.model.SearchResponse;
import core.UnitValue;
import app.fragment.anim.BaseFragment;
import functions.PortProbe;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Forwards feed and search results to the UI thread of the owning fragment's activity.
 */
public final class SearchResultHandler extends Lambda
        implements PortProbe {

    public final int mode;
    public final FeedFragment owner;

    /**
     * Passed along with each result so that ListUpdateRunnable can drop the results of superseded
     * requests.
     */
    public final int requestId;

    public SearchResultHandler(FeedFragment owner, int requestId, int mode) {
        super(1);
        this.mode = mode;
        this.owner = owner;
        this.requestId = requestId;
    }

    /**
     * Mode 0 maps to ListUpdateRunnable action 0, with full loading and error handling. Every
     * other mode maps to action 1, which only submits non-empty lists. invoke reaches this method
     * for mode 0 and for modes above 1.
     */
    public final void onResults(List results) {
        FeedFragment self = this.owner;
        int i = this.requestId;
        switch (this.mode) {
            case 0: {
                Activity activity = self.getHostActivity();
                if (activity != null) {
                    activity.runOnUiThread(new ListUpdateRunnable(self, i, results, 0));
                }
                return;
            }
            default: {
                Activity activity = self.getHostActivity();
                if (activity != null) {
                    activity.runOnUiThread(new ListUpdateRunnable(self, i, results, 1));
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.mode) {
            case 0:
                onResults((List) obj);
                return unit;
            case 1:
                SearchResponse response = (SearchResponse) obj;
                BaseFragment self2 = this.owner;
                Activity activity2 = self2.getHostActivity();
                if (activity2 != null) {
                    activity2.runOnUiThread(new UiRunnable(self2, this.requestId, response, 5));
                }
                return unit;
            default:
                onResults((List) obj);
                return unit;
        }
    }
}
