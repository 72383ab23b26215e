/*
 * Turns the login HTTP outcome into exactly one ApiResult, delivered through the Function1 given
 * at construction. A transport failure becomes an error that carries the IOException message. A
 * response body is parsed by NovelSecurityClient's shared Gson into a raw map and branched on its
 * "success" flag. The success branch resets shared state, saves the token and user id in
 * AppPreferences and builds a User with defaults for absent fields. The failure branch classifies
 * the error through AuthErrorHelper, and then either wipes the saved login or hands a replaced
 * session to NovelSecurityClient.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.ApiResult;
import com.teltavik.app.model.User;
import common.HttpUtils;
import connection.ActiveTask;
import kotlin.jvm.functions.Function1;
import http.Callback;
import http.Response;
import http.ResponseBody;
import app.prefs.AppPreferences;

import java.io.IOException;
import java.util.Map;

/**
 * Callback for the login request.
 *
 * <p>On success the logout reason is cleared, a returned token and the user id are stored and
 * the parsed {@link User} is delivered as {@link ApiResult.Success}. Otherwise an
 * {@link ApiResult.Error} is delivered; for banned accounts the saved login is cleared first.</p>
 */
public final class LoginCallback implements Callback {

    final Function1 callback;

    public LoginCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ActiveTask call, IOException e) {
        // The error text is the network-error prefix followed by the exception's message.
        callback.invoke(new ApiResult.Error(HttpUtils.concat("网络错误: ", e.getMessage()), true, false, false, null, null, null, null, 252, null));
    }

    @Override
    public void onResponse(ActiveTask call, Response response) {
        try {
            ResponseBody body = response.body;
            // A missing body is parsed as an empty string. Gson returns null for empty input, so
            // json.get then throws and the catch reports a parse error.
            String responseBody = (body != null) ? body.string() : "";
            Map<?, ?> json = NovelSecurityClient.gson.fromJson(responseBody, Map.class);
            Object successValue = json.get("success");
            // Only a real JSON boolean counts. A string "true", a number or a missing key all lead
            // to the failure branch.
            Boolean success = (successValue instanceof Boolean) ? (Boolean) successValue : null;

            if (success != null && success) {
                // Resets NovelSecurityClient's shared ban flag, so it no longer holds after a
                // successful login.
                NovelSecurityClient.banNotified = false;

                AppPreferences.clearLogoutReason();

                Object newTokenValue = json.get("new_token");
                String newToken = (newTokenValue instanceof String) ? (String) newTokenValue : null;
                // An absent, non-string or empty new_token leaves the stored token unchanged.
                if (newToken != null && !newToken.isEmpty()) {
                    AppPreferences.setSavedAuthToken(newToken);
                }

                Object userObjValue = json.get("user");
                @SuppressWarnings("unchecked")
                Map<String, Object> userObj = (userObjValue instanceof Map)
                    ? (Map<String, Object>) userObjValue : null;
                User user;
                if (userObj != null) {
                    Object idValue = userObj.get("id");
                    // Gson decodes JSON numbers inside an untyped map as Double, so the id arrives
                    // as a Double and is truncated to an int. For example, 42.0 becomes 42, and a
                    // missing id becomes 0.
                    Double idDouble = (idValue instanceof Double) ? (Double) idValue : null;
                    int id = (idDouble != null) ? idDouble.intValue() : 0;
                    Object nicknameValue = userObj.get("nickname");
                    String nickname = (nicknameValue instanceof String) ? (String) nicknameValue : null;
                    // A missing or non-string nickname, email, role or created_at falls back to a
                    // fixed default. For role, the default is "user".
                    if (nickname == null) nickname = "书友";
                    Object emailValue = userObj.get("email");
                    String email = (emailValue instanceof String) ? (String) emailValue : null;
                    if (email == null) email = "";
                    Object roleValue = userObj.get("role");
                    String role = (roleValue instanceof String) ? (String) roleValue : null;
                    if (role == null) role = "user";
                    Object balanceValue = userObj.get("balance");
                    Double balanceDouble = (balanceValue instanceof Double) ? (Double) balanceValue : null;
                    double balance = (balanceDouble != null) ? balanceDouble : 0.0;
                    Object createdAtValue = userObj.get("created_at");
                    String createdAt = (createdAtValue instanceof String) ? (String) createdAtValue : null;
                    if (createdAt == null) createdAt = "";
                    user = new User(id, email, nickname, role, balance, createdAt, null, false, 192, null);
                } else {
                    // Without a user object the id is 0, so the check below stores no user id.
                    user = new User(0, null, null, null, 0.0, null, null, false, 255, null);
                }
                // An id of 0 or below, including both defaults, leaves the stored user id
                // untouched.
                if (user.getId() > 0) {
                    AppPreferences.setUserId(user.getId());
                }
                Object messageValue = json.get("message");
                String message = (messageValue instanceof String) ? (String) messageValue : null;
                if (message == null) message = "登录成功";

                callback.invoke(new ApiResult.Success<>(user, message));
            } else {
                Object errorMsgValue = json.get("message");
                String error = (errorMsgValue instanceof String) ? (String) errorMsgValue : null;
                if (error == null) error = "登录失败";
                Object errorCodeValue = json.get("error_code");
                String errorCode = (errorCodeValue instanceof String) ? (String) errorCodeValue : null;
                // A non-string error_code reaches AuthErrorHelper as null, so only the message can
                // then mark the session as expired.
                boolean isSessionExpired = AuthErrorHelper.isAuthError(errorCode, error);
                Object bannedValue = json.get("banned");
                Boolean isBanned = (bannedValue instanceof Boolean) ? (Boolean) bannedValue : null;
                boolean banned = (isBanned != null) ? isBanned : false;

                String sessionToken = null;
                // Session-replacement handling runs only for accounts that are not banned. The
                // token it returns is carried in the error result.
                if (isSessionExpired && !banned) {
                    sessionToken = NovelSecurityClient.handleSessionReplaced(errorCode, error);
                }

                // A banned account loses its saved login
                if (banned) {
                    // These writes happen before the error is delivered, so the callback already
                    // sees the cleared preferences.
                    AppPreferences.setSavedAuthToken("");
                    AppPreferences.setLoggedIn(false);
                    AppPreferences.clearLogoutReason();
                }

                if (banned) {
                    String banReason = null;
                    Object banReasonValue = json.get("ban_reason");
                    if (banReasonValue instanceof String) banReason = (String) banReasonValue;
                    String banTime = null;
                    Object banTimeValue = json.get("ban_time");
                    if (banTimeValue instanceof String) banTime = (String) banTimeValue;
                    // ban_reason and ban_time are passed only when they are JSON strings;
                    // otherwise they are null.
                    callback.invoke(new ApiResult.Error(error, false, true, true, banReason, banTime, errorCode, null, 130, null));
                } else {
                    // A failure without a ban passes isSessionExpired, the error code and any
                    // token from handleSessionReplaced.
                    callback.invoke(new ApiResult.Error(error, false, isSessionExpired, false, null, null, errorCode, sessionToken, 58, null));
                }
            }
        } catch (Exception e) {
            // Malformed JSON, a non-object body or an empty body all end here. Any preference
            // writes made earlier in the try stay in place.
            callback.invoke(new ApiResult.Error("解析错误", false, false, false, null, null, null, null, 254, null));
        }
    }
}
