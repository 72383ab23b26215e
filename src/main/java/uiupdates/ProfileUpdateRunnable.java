package uiupdates;

import app.prefs.AppPreferences;
import app.ui.callbacks.ProfileFragment;

import com.teltavik.app.model.User;

/**
 * UserUpdateHandler's UI-thread half: ends a user-started refresh, stores the fetched profile
 * (nickname, balance, role and, when the reply carries it, author_status) and redraws the profile.
 * A null user (fetch failed, or the profile page showed the login form) keeps the cached values.
 */
public final class ProfileUpdateRunnable implements Runnable {
    public final ProfileFragment fragment;
    public final boolean showFeedback;
    public final User user;

    public ProfileUpdateRunnable(ProfileFragment fragment, boolean showFeedback, User user) {
        this.fragment = fragment;
        this.showFeedback = showFeedback;
        this.user = user;
    }

    @Override
    public final void run() {
        if (showFeedback) {
            fragment.setRefreshing(false);
        }
        if (user != null) {
            AppPreferences.setUserNickname(user.getNickname());
            AppPreferences.setUserBalance(user.getBalance());
            AppPreferences.setUserRole(user.getRole());
            if (user.getAuthorStatus() != null) {
                AppPreferences.getPrefs().edit().putString("author_status", user.getAuthorStatus()).apply();
            }
        }
        fragment.updateUserInfo();
    }
}
