/*
 * Handles a non-null ApiResult on the splash screen by updating the shared auth preferences and
 * then continuing. Success stores the returned user's profile and marks the session logged in. A
 * ban logs out, clears the saved token and posts a SplashNavigationTask with the ban reason and
 * time. An invalid-auth error logs out but keeps the token. Any other Error just continues through
 * SplashActivity.runOnMain, and a result that is neither Success nor Error does nothing.
 */
package app.ui.callbacks;

import com.teltavik.app.NovelApp;
import com.teltavik.app.model.ApiResult;
import com.teltavik.app.model.User;
import com.teltavik.app.ui.SplashActivity;

import app.prefs.AppPreferences;
import functions.PortProbe;
import kotlin.jvm.internal.Lambda;
import basics.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SplashLoginHandler extends Lambda implements PortProbe {
    public final SplashActivity activity;

    public SplashLoginHandler(SplashActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        ApiResult result = (ApiResult) value;
        Intrinsics.checkNotNullParameter(result, "result");
        if (result instanceof ApiResult.Success) {
            AppPreferences prefs = NovelApp.authPrefs;
            prefs.setLoggedIn(true);
            User user = (User) ((ApiResult.Success) result).getData();
            prefs.setUserNickname(user.getNickname());
            prefs.setUserBalance(user.getBalance());
            prefs.setUserRole(user.getRole());
            String email = user.getEmail();
            // An empty email is not saved, so a blank value never replaces a previously saved
            // address.
            if (email.length() > 0) prefs.setSavedEmail(email);
            SplashActivity.runOnMain(this.activity);
        } else if (result instanceof ApiResult.Error) {
            ApiResult.Error error = (ApiResult.Error) result;
            if (error.isBanned()) {
                AppPreferences prefs = NovelApp.authPrefs;
                prefs.setLoggedIn(false);
                prefs.setSavedAuthToken("");
                SplashActivity activity = this.activity;
                String reason = error.getBanReason();
                String time = error.getBanTime();
                int flags = SplashActivity.NO_FLAGS;
                // The getClass call throws if the activity field is null, before anything is
                // posted.
                activity.getClass();
                activity.runOnUiThread(new SplashNavigationTask(activity, reason, time));
            } else if (error.isAuthInvalid()) {
                AppPreferences prefs = NovelApp.authPrefs;
                prefs.setLoggedIn(false);
                SplashActivity.runOnMain(this.activity);
            } else {
                SplashActivity.runOnMain(this.activity);
            }
        }
        return Unit.INSTANCE;
    }
}
