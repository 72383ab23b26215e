/*
 * Turns the HTTP outcome of a login request into an ApiResult for the stored callback. A transport
 * failure becomes an Error. Otherwise the body is parsed into a Map with the shared Gson instance,
 * and the map's success, banned and remember_token fields choose the branch. A valid token is
 * saved to preferences before a Success is delivered. A banned reply becomes an Error carrying ban
 * details, any other reply an Error with the server message, and any exception a parse Error.
 */
package com.teltavik.app.network;

import com.teltavik.app.NovelApp;
import com.teltavik.app.model.ApiResult;

import kotlin.jvm.functions.Function1;
import app.prefs.AppPreferences;
import u5.Unit;
import v5.Intrinsics;
import v6.Callback;
import v6.Response;
import v6.ResponseBody;
import z6.ActiveTask;
import a.HttpUtils;

import java.io.IOException;
import java.util.Map;

public final class LoginCallback2 implements Callback {
    final Function1 callback;

    public LoginCallback2(Function1 portProbe) {
        this.callback = portProbe;
    }

    @Override // v6.Callback
    public final void onFailure(ActiveTask call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        // This is the only Error built with its second argument true; its text joins a
        // network-error label with the exception message.
        this.callback.invoke(new ApiResult.Error(HttpUtils.concat("网络错误: ", e.getMessage()), true, false, false, null, null, null, null, 252, null));
    }

    @Override // v6.Callback
    public final void onResponse(ActiveTask call, Response response) {
        try {
            ResponseBody body = response.body;
            String string;
            // A missing body or null text is parsed as "", for which Gson returns null, so map
            // below can be null.
            if (body == null || (string = body.string()) == null) {
                string = "";
            }
            Map map = NovelSecurityClient.gson.fromJson(string, Map.class);
            Object successValue = map != null ? map.get("success") : null;
            // Only a JSON boolean true counts as success; a string "true" or a missing key falls
            // through to the failure branches.
            if (!(successValue instanceof Boolean)) {
                successValue = null;
            }
            Boolean success = (Boolean) successValue;
            if (success != null && success.booleanValue()) {
                // map is non-null here, because success was read from it.
                Intrinsics.checkNotNull(map);
                Object tokenValue = map.get("remember_token");
                if (!(tokenValue instanceof String)) {
                    tokenValue = null;
                }
                String token = (String) tokenValue;
                // A missing, non-string or empty remember_token is reported as an invalid login
                // response, even though success was true.
                if (token == null || token.length() == 0) {
                    this.callback.invoke(new ApiResult.Error("登录响应无效，请重试", false, false, false, null, null, null, null, 254, null));
                } else {
                    NovelSecurityClient novelSecurityClient = NovelSecurityClient.instance;
                    // The ban flag and the logout reason are reset and the token is stored before
                    // the Success is delivered, so the callback runs after these preference
                    // updates.
                    NovelSecurityClient.banNotified = false;
                    AppPreferences prefs = NovelApp.authPrefs;
                    AppPreferences.clearLogoutReason();
                    AppPreferences prefsAgain = NovelApp.authPrefs;
                    AppPreferences.setSavedAuthToken(token);
                    Function1 resultCallback = this.callback;
                    Unit unit = Unit.INSTANCE;
                    Object messageValue = map.get("message");
                    String message = messageValue instanceof String ? (String) messageValue : null;
                    // Uses the server's message when it is a string, otherwise a default
                    // login-success text.
                    resultCallback.invoke(new ApiResult.Success<>(unit, message != null ? message : "登录成功"));
                }
            } else {
                Object bannedValue = map != null ? map.get("banned") : null;
                if (!(bannedValue instanceof Boolean)) {
                    bannedValue = null;
                }
                Boolean banned = (Boolean) bannedValue;
                // A banned value of boolean true yields the only Error with its fourth argument
                // true, carrying ban_reason and ban_time, each set to null when it is not a
                // string.
                if (banned != null && banned.booleanValue()) {
                    Function1 resultCallback = this.callback;
                    // map is non-null here, because banned was read from it.
                    Intrinsics.checkNotNull(map);
                    Object messageValue = map.get("message");
                    if (!(messageValue instanceof String)) {
                        messageValue = null;
                    }
                    String message = (String) messageValue;
                    String displayMessage = message != null ? message : "账号已被封禁";
                    Object banReasonValue = map.get("ban_reason");
                    if (!(banReasonValue instanceof String)) {
                        banReasonValue = null;
                    }
                    String banReason = (String) banReasonValue;
                    Object banTimeValue = map.get("ban_time");
                    resultCallback.invoke(new ApiResult.Error(displayMessage, false, false, true, banReason, banTimeValue instanceof String ? (String) banTimeValue : null, null, null, 198, null));
                } else {
                    // Every remaining failure lands here, the only path that passes error_code, as
                    // the seventh argument; message falls back to a default login-failed text.
                    Object errorCodeValue = map != null ? map.get("error_code") : null;
                    if (!(errorCodeValue instanceof String)) {
                        errorCodeValue = null;
                    }
                    String errorCode = (String) errorCodeValue;
                    Object messageValue = map != null ? map.get("message") : null;
                    if (!(messageValue instanceof String)) {
                        messageValue = null;
                    }
                    String message = (String) messageValue;
                    this.callback.invoke(new ApiResult.Error(message != null ? message : "登录失败", false, false, false, null, null, errorCode, null, 190, null));
                }
            }
        } catch (Exception e) {
            // Malformed JSON, a failure reading the body or a bad cast in the branches above all
            // end here as a parse error.
            this.callback.invoke(new ApiResult.Error("解析错误", false, false, false, null, null, null, null, 254, null));
        }
    }
}
