/*
 * Handles a ban reported by the profile reply on the UI thread. It may stop the fragment's refresh
 * indicator first. Then, if the fragment still has a host activity, it clears the stored login
 * flag and auth token and opens the ban screen with the reason and time. If the activity is gone,
 * the refresh is still stopped but the stored login state is left as it was.
 */
package fragments;

import android.app.Activity;

import app.prefs.AppPreferences;
import app.ui.callbacks.ProfileFragment;

/**
 * DelimiterSearch kind 0's UI-thread half: the profile reply reported a ban. Like the login's ban
 * (RunnableTask 7) the login state and token are cleared, then the ban screen starts.
 */
public final class BanNotifyRunnable implements Runnable {
    public final ProfileFragment fragment;
    public final boolean showFeedback;
    public final String reason;
    public final String time;

    public BanNotifyRunnable(ProfileFragment fragment, boolean showFeedback, String reason, String time) {
        this.fragment = fragment;
        this.showFeedback = showFeedback;
        this.reason = reason;
        this.time = time;
    }

    @Override
    public final void run() {
        // showFeedback governs only the refresh indicator; the ban handling below runs either way.
        if (showFeedback) {
            fragment.setRefreshing(false);
        }
        Activity activity = fragment.hostActivity();
        if (activity == null) {
            return;
        }
        AppPreferences.setLoggedIn(false);
        AppPreferences.setSavedAuthToken("");
        AppPreferences.startBanActivity(activity, reason, time);
    }
}
