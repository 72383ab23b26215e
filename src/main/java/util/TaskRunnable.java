/*
 * Runs one of two deferred jobs, chosen by kind, and casts the stored target to the type that kind
 * expects. For kind 23 it first checks that the feed fragment is still added to a MainActivity. It
 * then builds a request for the announcement path under EndpointRouter.baseUrl and hands it, with
 * NovelSecurityClient.apiClient, to z6.j_2, with an AnnouncementCallback as the handler. Kind 24
 * calls checkPendingOrders on its target. Every other kind returns without doing anything.
 */
package util;

import android.app.Activity;

import com.teltavik.app.network.AnnouncementCallback;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.ui.MainActivity;
import com.teltavik.app.ui.RechargeActivity;

import app.reader.AnnouncementDispatcher;
import app.ui.callbacks.FeedFragment;

/**
 * Runnable chosen by kind. Kind 23 (posted by FeedFragment.hideLoadingState after the first list) asks
 * for the current announcement; AnnouncementDispatcher 2 shows it on MainActivity. Kind 24 is
 * RechargeActivity's poll of its pending orders.
 */
public final class TaskRunnable implements Runnable {
    /** The first commit names no announcement endpoint; this path is the stand-in's. */
    public static final String ANNOUNCEMENT_PATH = "/api/announcement.php";

    public final int kind;
    /**
     * Cast again on every run: it must be a FeedFragment for kind 23 and a RechargeActivity for
     * kind 24, or run throws ClassCastException.
     */
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // No default branch, so an unknown kind is a silent no-op.
        switch (this.kind) {
            case 23:
                fetchAnnouncement();
                return;
            case 24:
                // RechargeActivity.pollRunnable: one poll of the pending recharge orders.
                ((RechargeActivity) this.target).checkPendingOrders();
                return;
        }
    }

    private void fetchAnnouncement() {
        FeedFragment feedFragment = (FeedFragment) this.target;
        // getActivity gives null once the fragment is detached, and instanceof is then false, so
        // the request is skipped.
        Activity activity = feedFragment.getActivity();
        // Only the main screen shows announcements, and only while the feed is attached.
        if (!(activity instanceof MainActivity) || !feedFragment.isAdded()) {
            return;
        }
        // The method is never set, so the builder keeps its default and sends a GET with no body.
        v6.d0_2 b = new v6.d0_2();
        // A baseUrl that does not form a valid http or https URL makes url throw
        // IllegalArgumentException here, before any request is sent.
        b.d(EndpointRouter.baseUrl + ANNOUNCEMENT_PATH);
        new z6.j_2(NovelSecurityClient.apiClient, b.a(), false)
                .e(new AnnouncementCallback(new AnnouncementDispatcher(activity, 2, feedFragment)));
    }
}
