/*
 * Network callback for a sign-in request that turns the JSON reply into an ApiResult and hands it
 * to callback.j once on every path. A transport failure and an explicit failure reply yield errors
 * with different flag patterns. A success reply with a usable remember_token and user object
 * stores the token and user id, resets ban-notified state and the logout reason, and yields a
 * Success wrapping a User. Anything else gives a generic invalid-response or parse-failure error.
 */
package com.teltavik.app.network;

import com.teltavik.app.NovelApp;
import com.teltavik.app.model.ApiResult;
import com.teltavik.app.model.User;

import app.prefs.AppPreferences;

import java.io.IOException;
import java.util.Map;

public final class LoginResponseCallback implements v6.f_2 {
    final g6.l_2 callback;

    public LoginResponseCallback(g6.l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void a(z6.j_2 call, IOException iOException) {
        v5.s_2.i(call, "call");
        // The network-failure error is the only one passing true as the second argument; the
        // explicit failure reply below passes true as the third argument instead.
        this.callback.j(new ApiResult.Error("网络错误，请稍后重试", true, false, false, null, null, null, null, 252, null));
    }

    @Override
    public final void d(z6.j_2 call, v6.h0_2 response) {
        try {
            String resultStr;
            v6.j0_2 body = response.g;

            if (body != null) {
                String str = body.b();
                resultStr = str;
            } else {
                resultStr = null;
            }

            // A missing body becomes "", which Gson parses to null; the empty map used in that
            // case then falls into the failure branch with the default message.
            String data = resultStr == null ? "" : resultStr;
            Map map = NovelSecurityClient.gson.fromJson(data, Map.class);
            if (map == null) {
                map = kotlin.collections.MapsKt.emptyMap();
            }

            Object success = map.get("success");

            // success must be a JSON boolean: a string "true" or the number 1 is treated as
            // failure.
            Boolean success2 = success instanceof Boolean ? ((Boolean) success) : null;


            if (success2 == null || !success2.booleanValue()) {
                Object banned = map.get("banned");
                Boolean banned2 = banned instanceof Boolean ? ((Boolean) banned) : null;

                // A missing or non-boolean banned field counts as not banned.
                boolean isBanned = banned2 != null ? banned2.booleanValue() : false;
                Object errorCode = map.get("error_code");
                String errorCodeResult = errorCode instanceof String ? ((String) errorCode) : null;
                Object message = map.get("message");

                String message2 = message instanceof String ? ((String) message) : null;
                String messageResult = message2 == null ? "Google登录失败" : message2;
                Object banReason = map.get("ban_reason");
                String banReason2 = banReason instanceof String ? ((String) banReason) : null;

                Object banTime = map.get("ban_time");

                String banTime2 = banTime instanceof String ? ((String) banTime) : null;
                // The error carries the message, the ban flag, the ban reason and time, and the
                // error code, each null or defaulted when absent or of the wrong JSON type.
                this.callback.j(new ApiResult.Error(messageResult, false, true, isBanned, banReason2, banTime2, errorCodeResult, null, 130, null));
                return;
            }

            Object rememberToken = map.get("remember_token");

            String rememberToken2 = rememberToken instanceof String ? ((String) rememberToken) : null;
            Object user = map.get("user");

            Map<String, Object> user2 = user instanceof Map ? ((Map<String, Object>) user) : null;

            // All three must be present: for example, success true with an empty remember_token
            // falls through to the invalid-response error.
            if (rememberToken2 != null && rememberToken2.length() != 0 && user2 != null) {
                Object id = user2.get("id");

                // Gson reads untyped JSON numbers in a Map as Double, so an id of 42 arrives as
                // 42.0 and becomes 42. A fractional id such as 42.9 is truncated to 42, and a
                // missing id becomes 0.
                Double id2 = id instanceof Double ? ((Double) id) : null;
                int i = id2 != null ? (int) id2.doubleValue() : 0;

                Object email = user2.get("email");

                String email2 = email instanceof String ? ((String) email) : null;
                String emailStr = email2 == null ? "" : email2;
                Object nickname = user2.get("nickname");

                String nickname2 = nickname instanceof String ? ((String) nickname) : null;
                // Missing or non-string nickname and role fields fall back to "书友" and "user".
                String nicknameStr = nickname2 == null ? "书友" : nickname2;
                Object role = user2.get("role");

                String role2 = role instanceof String ? ((String) role) : null;
                String roleStr = role2 == null ? "user" : role2;
                Object balance = user2.get("balance");

                Double balance2 = balance instanceof Double ? ((Double) balance) : null;

                double doubleValue = balance2 != null ? balance2.doubleValue() : 0.0d;
                Object createdAt = user2.get("created_at");

                String createdAt2 = createdAt instanceof String ? ((String) createdAt) : null;

                User userObj = new User(i, emailStr, nicknameStr, roleStr, doubleValue, createdAt2 == null ? "" : createdAt2, null, false, 192, null);

                AppPreferences prefs = NovelApp.authPrefs;
                // The token and user id are stored before the callback runs, so the callback
                // already sees the new session in AppPreferences.
                AppPreferences.setSavedAuthToken(rememberToken2);
                AppPreferences.setUserId(userObj.getId());
                NovelSecurityClient instance = NovelSecurityClient.instance;
                NovelSecurityClient.banNotified = false;
                AppPreferences.clearLogoutReason();

                Object message3 = map.get("message");

                String message4 = message3 instanceof String ? ((String) message3) : null;
                // The server's message is used when it is a string; otherwise a default success
                // text is used.
                this.callback.j(new ApiResult.Success(userObj, message4 == null ? "登录成功" : message4));
                return;
            }
            this.callback.j(new ApiResult.Error("登录响应无效，请重试", false, false, false, null, null, null, null, 254, null));
        } catch (Exception e) {
            this.callback.j(new ApiResult.Error("登录响应解析失败，请重试", false, false, false, null, null, null, null, 254, null));
        }
    }

}
