/*
 * Holds the launch until two conditions are met, the minimum display time and the saved-login
 * check, then navigates exactly once. Control starts with the version check in onCreate, goes on
 * in continueLaunch once agreementAccepted is true, and every completion path calls tryNavigate.
 * tryNavigate tests the flags and hands the ban fields to SplashNavigationTask.
 */
package com.teltavik.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.teltavik.app.R;
import com.teltavik.app.network.NovelSecurityClient;

import app.prefs.AppPreferences;
import app.ui.callbacks.SplashExitAction;
import app.ui.callbacks.SplashLoginHandler;
import app.ui.callbacks.SplashNavigationTask;

/**
 * Launcher. It shows for at least SPLASH_MILLIS while a saved login is checked (SplashLoginHandler),
 * then leaves for MainActivity, or for BanActivity when the check reports a ban
 * (SplashNavigationTask: mode 0 stores the ban, mode 1 navigates).
 */
public final class SplashActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;
    /**
     * Minimum time, in milliseconds, the splash stays up after acceptance.
     */
    static final long SPLASH_MILLIS = 800L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Set by SplashExitAction when the user accepts; continueLaunch runs only once it is set. */
    public boolean agreementAccepted;
    /**
     * timerDone and loginDone are the two conditions; navigated makes tryNavigate a one-shot.
     */
    public boolean timerDone;
    public boolean loginDone;
    public boolean navigated;
    /** Ban reason and ban time waiting for navigation; a null reason means not banned. */
    public String pendingUrl;
    public String pendingTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The start-up update check (UpdateResultHandler mode 0): a forced update shows its dialog
        // and the launch stops there; any other answer, or none, goes on with SplashExitAction,
        // which accepts and calls continueLaunch.
        NovelSecurityClient.checkAppVersion(new com.teltavik.app.network.UpdateResultHandler(this,
                new SplashExitAction(this, 1), 0));
    }

    public final void continueLaunch() {
        if (!agreementAccepted) {
            return;
        }
        // The timer starts only after acceptance, so the minimum time counts from there.
        handler.postDelayed(() -> {
            timerDone = true;
            tryNavigate();
        }, SPLASH_MILLIS);
        // With a saved login the token is checked first; a ban found there goes to BanActivity.
        if (AppPreferences.isLoggedIn() && AppPreferences.getSavedAuthToken().length() > 0) {
            NovelSecurityClient.refreshSession(new SplashLoginHandler(this));
        } else {
            loginDone = true;
        }
    }

    /** The login check has ended (any result but a ban): navigation may go on. */
    public static final void runOnMain(SplashActivity activity) {
        // The caller may be on another thread, so the flag is set and navigation tried on the UI
        // thread, where the other flags are changed.
        activity.runOnUiThread(() -> {
            activity.loginDone = true;
            activity.tryNavigate();
        });
    }

    /** Navigates once, when the timer is done and the login check has ended or found a ban. */
    public final void tryNavigate() {
        // Example: the timer fires at 800 ms while the refresh still runs and no ban is stored;
        // loginDone is false and pendingUrl null, so it waits for runOnMain.
        if (navigated || isFinishing() || !timerDone || (!loginDone && pendingUrl == null)) {
            return;
        }
        navigated = true;
        // Drops anything still queued on this handler before leaving.
        handler.removeCallbacksAndMessages(null);
        new SplashNavigationTask(pendingUrl, this, pendingTitle).run();
    }
}
