/*
 * Completion function for a session refresh made with token. If the saved auth token changed while
 * the request ran, the result is replaced with a 登录状态已变更 error. Otherwise, a success writes the
 * user fields into AppPreferences, and an error either calls the ban listener or notifies logout
 * listeners. In every case it then clears loginInFlight and drains pendingCallbacks under
 * NovelSecurityClient.lock, and hands the final result to each drained callback.
 */
package com.teltavik.app.network;

import com.teltavik.app.NovelApp;
import com.teltavik.app.model.ApiResult;
import com.teltavik.app.model.User;

import app.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SessionRefreshLambda extends kotlin.jvm.internal.Lambda implements g6.l_2 {
    final String token;

    public SessionRefreshLambda(String token) {
        super(1);
        this.token = token;
    }

    @Override
    public final Object j(Object obj) {
        List<g6.l_2> list;
        ApiResult rawResult = (ApiResult) obj;
        v5.s_2.i(rawResult, "rawResult");

        AppPreferences prefs = NovelApp.authPrefs;

        // The saved token changed while the request was running
        String savedAuthToken = AppPreferences.getSavedAuthToken();
        // A success counts as changed whenever v5.s_2.b(saved, token) is false. An error counts as
        // changed only when the saved token is also non-empty, so an error arriving after the
        // saved token was emptied is still handled as a normal error.
        boolean authChanged = ((rawResult instanceof ApiResult.Success) && !v5.s_2.b(savedAuthToken, this.token)) || (((rawResult instanceof ApiResult.Error) && savedAuthToken.length() > 0) && !v5.s_2.b(savedAuthToken, this.token));

        // When the token changed, no user fields are written and no ban or logout handling runs;
        // waiting callbacks just receive the replacement error.
        ApiResult refreshed = authChanged ? new ApiResult.Error("登录状态已变更", false, true, false, null, null, null, null, 250, null) : rawResult;
        if (refreshed instanceof ApiResult.Success) {
            User user = (User) ((ApiResult.Success) refreshed).getData();
            AppPreferences.setLoggedIn(true);
            AppPreferences.setUserId(user.getId());
            AppPreferences.setUserNickname(user.getNickname());
            AppPreferences.setUserBalance(user.getBalance());
            AppPreferences.setUserRole(user.getRole());
            // An empty email is not saved, so it cannot overwrite a previously saved address.
            if (user.getEmail().length() > 0) {
                AppPreferences.setSavedEmail(user.getEmail());
            }
            NovelSecurityClient instance = NovelSecurityClient.instance;
            NovelSecurityClient.banNotified = false;
            AppPreferences.clearLogoutReason();
        } else if ((refreshed instanceof ApiResult.Error) && !authChanged) {
            ApiResult.Error refreshError = (ApiResult.Error) refreshed;
            if (refreshError.isBanned()) {
                NovelSecurityClient instance = NovelSecurityClient.instance;
                g6.p_2 banCallback = NovelSecurityClient.banListener;
                // When no ban listener is set, a ban result causes no notification here; when one
                // is set, a missing reason defaults to "违反平台规定" and a missing time to "".
                if (banCallback != null) {
                    String banReason = refreshError.getBanReason();
                    String str = banReason == null ? "违反平台规定" : banReason;
                    String banTime = refreshError.getBanTime();
                    banCallback.h(str, banTime == null ? "" : banTime);
                }
            } else if (refreshError.isAuthInvalid()) {
                NovelSecurityClient instance = NovelSecurityClient.instance;
                String logoutReason = refreshError.getLogoutReason();
                // When the error carries no logout reason, one is built by AuthErrorHelper from
                // the auth error code and the message.
                if (logoutReason == null) {
                    Set<String> set = AuthErrorHelper.authErrorCodes;
                    logoutReason = AuthErrorHelper.authErrorMessage(refreshError.getAuthErrorCode(), refreshError.getMessage());
                }
                NovelSecurityClient.notifyListeners(logoutReason);
            }
        }
        // The pending list is taken and pendingCallbacks cleared while the lock is held; the
        // callbacks are invoked only after the lock is released.
        synchronized (NovelSecurityClient.lock) {
            NovelSecurityClient.loginInFlight = false;
            ArrayList<g6.l_2> collection = NovelSecurityClient.pendingCallbacks;
            list = v5.m_2.M(collection);
            collection.clear();
        }
        for (g6.l_2 listener : list) {
            listener.j(refreshed);
        }
        return u5.i_2.a;
    }
}
