/*
 * Counts started activities in the NovelApp's launchCount and uses it to tell when the app comes
 * back to the foreground. onActivityStarted reads the count before adding one, and
 * onActivityStopped subtracts one and records the time when the count reaches zero. A start from
 * zero sends a heartbeat and, if the recorded gap is long enough, refreshes the session. The other
 * callbacks only null-check their arguments.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import app.prefs.AppPreferences;

import com.teltavik.app.NovelApp;
import com.teltavik.app.network.BookRepository;
import com.teltavik.app.network.IgnoreResultLambda;

import runtime.Intrinsics;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds launchCount and lastActiveAt, which only these two callbacks read and write.
     */
    public final NovelApp app;

    public ActivityLifecycleTracker(NovelApp app) {
        this.app = app;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A count of 0 means no other activity is started, so this start is a launch or a return
        // from the background.
        if (app.launchCount == 0) {
            BookRepository.sendHeartbeat();
            long now = SystemClock.elapsedRealtime();
            long lastActiveAt = app.lastActiveAt;
            // A lastActiveAt of 0 gives a gap of 0, so the first launch never refreshes. A stop at
            // 100000 ms followed by a start at 170000 ms gives 70000, which passes.
            long bg = lastActiveAt > 0 ? now - lastActiveAt : 0L;
            // back in the foreground after at least a minute: log in again with the stored token
            if (bg >= 60000L) {
                if (AppPreferences.isLoggedIn() && AppPreferences.getSavedAuthToken().length() > 0) {
                    BookRepository.refreshSession(IgnoreResultLambda.INSTANCE);
                }
            }
            // Reset so the next gap is measured only from the next stop that brings the count to
            // zero.
            app.lastActiveAt = 0L;
        }
        app.launchCount = app.launchCount + 1;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        int current = app.launchCount - 1;
        // Clamped at 0 so an unmatched stop cannot push the count negative and hide the next
        // return to the foreground.
        if (current < 0) {
            current = 0;
        }
        app.launchCount = current;
        if (current == 0) {
            app.lastActiveAt = SystemClock.elapsedRealtime();
        }
    }
}
