/*
 * UI-thread steps for the splash screen, selected by which constructor built the task. The
 * constructor taking the activity first gives mode 0. That mode marks the timer done, stores the
 * two strings on the activity as pendingUrl and pendingTitle, and calls tryNavigate. The
 * constructor taking the reason first gives mode 1. That mode opens the ban screen when a reason
 * is present, or MainActivity otherwise, then finishes the splash with a fade transition.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.os.Build;

import com.teltavik.app.ui.BanActivity;
import com.teltavik.app.ui.MainActivity;
import com.teltavik.app.ui.SplashActivity;

import app.prefs.AppPreferences;

public final class SplashNavigationTask implements Runnable {
    public final SplashActivity activity;
    public final String banReason;
    public final String banTime;
    public final int mode;

    public SplashNavigationTask(SplashActivity splashActivity, String banReason, String banTime) {
        this.mode = 0;
        this.activity = splashActivity;
        this.banReason = banReason;
        this.banTime = banTime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                int noFlags = SplashActivity.NO_FLAGS;
                v5.s_2.i(this.activity, "this$0");
                // timerDone is set before tryNavigate runs, so the navigation check sees the timer
                // as finished.
                this.activity.timerDone = true;
                this.activity.pendingUrl = this.banReason;
                this.activity.pendingTitle = this.banTime;
                this.activity.tryNavigate();
                return;
            }
            default: {
                int noFlags = SplashActivity.NO_FLAGS;
                v5.s_2.i(this.activity, "this$0");
                // A non-null reason means a ban; a null ban time is then passed as an empty
                // string.
                if (this.banReason != null) {
                    int banFlag = BanActivity.DEFAULT_FLAG;
                    AppPreferences.startBanActivity(this.activity, this.banReason, this.banTime == null ? "" : this.banTime);
                } else {
                    this.activity.startActivity(new Intent(this.activity, (Class<?>) MainActivity.class));
                }
                // The transition override comes right after finish, so the fade applies to this
                // screen change.
                this.activity.finish();
                // overrideActivityTransition exists from API 34; older versions use
                // overridePendingTransition with the same fade animations.
                if (Build.VERSION.SDK_INT >= 34) {
                    this.activity.overrideActivityTransition(android.app.Activity.OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, android.R.anim.fade_out);
                    return;
                } else {
                    this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    return;
                }
            }
        }
    }

    /**
     * Argument order alone selects mode 1: reason first, then activity, then time.
     */
    public SplashNavigationTask(String banReason, SplashActivity splashActivity, String banTime) {
        this.mode = 1;
        this.banReason = banReason;
        this.activity = splashActivity;
        this.banTime = banTime;
    }
}
