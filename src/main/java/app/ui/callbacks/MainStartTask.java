/*
 * Runs one of two deferred actions on the main activity, chosen by mode. Mode 0 starts the
 * bookshelf fetch. It does so only once per activity instance and only for a logged-in user. Any
 * other mode hides the reply notification.
 */
package app.ui.callbacks;

import com.teltavik.app.NovelApp;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.ui.MainActivity;
import app.prefs.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class MainStartTask implements Runnable {

    public final int mode;
    public final MainActivity activity;

    public MainStartTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int currentMode = mode;
        MainActivity activity = this.activity;
        switch (currentMode) {
            case 0:
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // chatInitialized is set before the fetch starts, so a later run, even one made
                // while the fetch is in flight or after it fails, does not fetch again; while
                // logged out the flag stays false and a later run can still fetch.
                if (!activity.chatInitialized) {
                    AppPreferences prefs = NovelApp.authPrefs;
                    if (AppPreferences.isLoggedIn()) {
                        activity.chatInitialized = true;
                        // The fetch result goes to BookUpdateAction in its mode 0, bound to this
                        // activity.
                        NovelSecurityClient.fetchBookshelf(new BookUpdateAction(activity, 0));
                    }
                }
                return;

            default:
                int defaultIndex2 = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.hideReplyNotification();
                return;
        }
    }
}
