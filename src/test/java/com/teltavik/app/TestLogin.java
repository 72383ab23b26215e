package com.teltavik.app;

import com.teltavik.app.model.User;
import com.teltavik.app.network.NovelSecurityClient;

import app.prefs.AppPreferences;
import stubserver.StandInServer;

/** Logs a user in as the app does after a successful login (LoginCallback2, RunnableTask 8, ActionRunnable 17). */
public final class TestLogin {
    private TestLogin() {
    }

    public static void as(String email) {
        NovelSecurityClient.banNotified = false;
        AppPreferences.clearLogoutReason();
        AppPreferences.setSavedAuthToken(StandInServer.start().loginToken(email));
        AppPreferences.setLoggedIn(true);
        AppPreferences.setSavedEmail(email);
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the fetched user back to this thread.
        User[] profile = new User[1];
        NovelSecurityClient.fetchUserProfile((g6.l_2<User, Object>) user -> {
            profile[0] = user;
            return null;
        }, null);
        // The profile arrives asynchronously, so this keeps pumping the main looper until the
        // callback has run, and fails the test if it never does.
        Wait.until(() -> profile[0] != null);
        AppPreferences.setUserNickname(profile[0].getNickname());
        AppPreferences.setUserBalance(profile[0].getBalance());
        AppPreferences.setUserRole(profile[0].getRole());
    }
}
