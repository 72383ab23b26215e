package com.teltavik.app.network;

import com.google.gson.Gson;
import com.teltavik.app.model.ProfileApiResponse;
import com.teltavik.app.model.User;
import connection.ActiveTask;
import functions.PairCallback;
import http.Callback;
import http.Response;
import http.ResponseBody;
import app.prefs.AppPreferences;

import java.io.IOException;
import java.util.Map;

/**
 * Callback for the profile request.
 *
 * <p>On success the profile is delivered to {@link #callback}. When the response reports a ban
 * and {@link #onBanned} is set, it is invoked with the ban reason and time instead. On any HTTP
 * or parse failure, or an unsuccessful response, the method falls back to
 * {@link NovelSecurityClient#fetchProfilePage}.</p>
 */
public final class UserProfileCallback implements Callback {

    final g6.l_2 callback;
    final PairCallback onBanned;

    public UserProfileCallback(g6.l_2 callback, PairCallback onBanned) {
        this.callback = callback;
        this.onBanned = onBanned;
    }

    @Override
    public void onFailure(ActiveTask call, IOException e) {
        NovelSecurityClient.fetchProfilePage(callback);
    }

    @Override
    public void onResponse(ActiveTask call, Response response) {
        try {
            ResponseBody body = response.body;
            String responseBody = (body != null) ? body.string() : "";
            Gson gson = NovelSecurityClient.gson;
            // The body is parsed twice: first loosely as a map to read the ban fields, then into
            // the typed response below.
            Map<?, ?> rawResponse = gson.fromJson(responseBody, Map.class);
            Object bannedValue = (rawResponse != null) ? rawResponse.get("banned") : null;
            Boolean banned = (bannedValue instanceof Boolean) ? (Boolean) bannedValue : null;
            // A ban is only reported when onBanned is set; with no ban handler a banned response
            // falls through to the normal success check.
            if (banned != null && banned && onBanned != null) {
                Object reasonValue = (rawResponse != null) ? rawResponse.get("ban_reason") : null;
                String reason = (reasonValue instanceof String) ? (String) reasonValue : null;
                // A missing or non-string reason gets a fixed default text, and a missing time
                // becomes an empty string, so onBanned never receives null.
                if (reason == null) reason = "违反平台规定";
                Object timeValue = (rawResponse != null) ? rawResponse.get("ban_time") : null;
                String banTime = (timeValue instanceof String) ? (String) timeValue : null;
                if (banTime == null) banTime = "";
                onBanned.accept(reason, banTime);
                return;
            }

            ProfileApiResponse apiResponse = gson.fromJson(responseBody, ProfileApiResponse.class);
            // An unsuccessful response is not passed on as an error; the fallback fetch decides
            // what the callback receives.
            if (!apiResponse.getSuccess()) {
                NovelSecurityClient.fetchProfilePage(callback);
                return;
            }
            User user = apiResponse.getUser();
            // Only a positive id is stored; the callback still receives the user, even when it is
            // null.
            if (user != null && user.getId() > 0) {
                AppPreferences.setUserId(user.getId());
            }
            callback.invoke(apiResponse.getUser());
        } catch (Exception e) {
            NovelSecurityClient.fetchProfilePage(callback);
        }
    }
}
