/*
 * Sends the request first, then inspects the response for signs of a lost session. Login and
 * session-status URLs pass through untouched. A session_replaced header alerts the listeners. For
 * logged-in users, up to 64 KiB of the body is peeked to spot an HTML login page, a ban flag or a
 * JSON login-required error. A ban clears the saved login and reports to banListener once. A
 * login-required result triggers token validation under a lock on NovelSecurityClient.class, and
 * if that succeeds the request is sent once more with the saved token.
 */
package com.teltavik.app.network;

import app.prefs.AppPreferences;
import com.teltavik.app.NovelApp;

import java.io.EOFException;
import java.util.Map;
import java.util.regex.Pattern;

public final class SessionAuthInterceptor implements v6.Interceptor {
    @Override // v6.Interceptor
    public final v6.Response intercept(a7.f_2 chain) {
        try {
            k.w_2 request = chain.e;
            v6.Response response = chain.b(request);
            String url = request.b.b();
            // URLs matched by K against these login and session-status names return at once, so
            // those calls never start a relogin from inside this interceptor.
            if (n6.n_2.K(url, "login.php", false) || n6.n_2.K(url, "login_with_code.php", false) || n6.n_2.K(url, "token_login.php", false) || n6.n_2.K(url, "google_auth", false) || n6.n_2.K(url, "android_session_status.php", false)) {
                return response;
            }
            if (v5.Intrinsics.b(v6.Response.b(response, "X-App-Auth-Error"), "session_replaced")) {
                AppPreferences appPreferences = NovelApp.authPrefs;
                // Listeners are told only when there is a login or saved token that the
                // replacement could end.
                if (AppPreferences.isLoggedIn() || AppPreferences.getSavedAuthToken().length() > 0) {
                    NovelSecurityClient novelSecurityClient = NovelSecurityClient.instance;
                    NovelSecurityClient.notifyListeners(NovelSecurityClient.handleSessionReplaced("session_replaced", null));
                    return response;
                }
            }
            AppPreferences appPreferences3 = NovelApp.authPrefs;
            if (!AppPreferences.isLoggedIn()) {
                return response;
            }
            // Despite its name this holds the Content-Type header, or "" when the header is
            // absent.
            String responseBody = v6.Response.b(response, "Content-Type");
            if (responseBody == null) {
                responseBody = "";
            }
            v6.ResponseBody responseBody2 = response.g;
            v5.Intrinsics.f(responseBody2);
            v6.i0_2 sourceBody = (v6.i0_2) responseBody2;
            // Peek up to 64 KiB of the body without consuming it
            h7.r_2 peekSource = sourceBody.c.peek();
            h7.g_2 buffer = new h7.g_2();
            // Reads through a peek source, so the caller can still consume the original body;
            // bodies longer than 64 KiB are judged by their first 64 KiB only.
            peekSource.z(65536L);
            long remaining = Math.min(65536L, peekSource.b.b);
            while (remaining > 0) {
                long read = peekSource.a0(buffer, remaining);
                // A read returning -1 before the buffered count is reached throws EOFException.
                if (read == -1) {
                    throw new EOFException();
                }
                remaining -= read;
            }
            v6.MediaType mediaType;
            // The media type comes from sourceBody.d, taken as stored or parsed from a string
            // depending on sourceBody.a.
            switch (sourceBody.a) {
                case 0:
                    mediaType = (v6.MediaType) sourceBody.d;
                    break;
                default:
                    String str = (String) sourceBody.d;
                    if (str != null) {
                        Pattern typeSubtypePattern = v6.MediaType.d;
                        mediaType = v6.w_2.n(str);
                        break;
                    }
                    mediaType = null;
                    break;
            }
            v6.i0_2 peekedBody = new v6.i0_2(buffer.b, mediaType, buffer);
            String bodyText = peekedBody.b();
            // An HTML login page in place of JSON means the session has expired
            boolean needsRelogin = false;
            // A non-JSON body that does not start with "{" after leading whitespace counts as a
            // page. Example: a text/html page mentioning login.php but not transaction-item or
            // user-name triggers a relogin; a page containing user-name is returned as is.
            if (!n6.n_2.K(responseBody, "application/json", false)) {
                CharSequence trimmed = bodyText;
                v5.Intrinsics.i(trimmed, "<this>");
                int i2 = 0;
                while (true) {
                    if (i2 >= trimmed.length()) {
                        trimmed = "";
                        break;
                    }
                    if (!kotlin.text.CharsKt.isWhitespace(trimmed.charAt(i2))) {
                        trimmed = trimmed.subSequence(i2, trimmed.length());
                        break;
                    }
                    i2++;
                }
                if (!n6.n_2.h0(trimmed.toString(), "{", false)) {
                    if (!n6.n_2.K(bodyText, "login.php", false) || n6.n_2.K(bodyText, "transaction-item", false) || n6.n_2.K(bodyText, "user-name", false)) {
                        return response;
                    }
                    needsRelogin = true;
                }
            }
            if (!needsRelogin) {
                NovelSecurityClient novelSecurityClient4 = NovelSecurityClient.instance;
                // Once a ban has been reported, later responses skip both the ban and the
                // login-required checks.
                if (NovelSecurityClient.banNotified) {
                    return response;
                }
                // The cheap substring test comes before the full parse. A body with "banned":false
                // and "true" elsewhere is still parsed, then rejected by the Boolean check.
                if (n6.n_2.K(bodyText, "\"banned\"", false) && n6.n_2.K(bodyText, "true", false)) {
                    try {
                        Map map = NovelSecurityClient.gson.fromJson(bodyText, Map.class);
                        if (map != null) {
                            Object bannedValue = map.get("banned");
                            if (!(bannedValue instanceof Boolean)) {
                                bannedValue = null;
                            }
                            Boolean bool = (Boolean) bannedValue;
                            if (bool != null && bool.booleanValue()) {
                                // The flag is set before the saved login is cleared, so later
                                // responses return early.
                                NovelSecurityClient.banNotified = true;
                                AppPreferences appPreferences4 = NovelApp.authPrefs;
                                AppPreferences.setLoggedIn(false);
                                AppPreferences.setSavedAuthToken("");
                                AppPreferences.clearLogoutReason();
                                Object reasonValue = map.get("ban_reason");
                                String banReason = reasonValue instanceof String ? (String) reasonValue : null;
                                // A missing or non-string ban_reason falls back to a fixed
                                // message, and ban_time falls back to "".
                                if (banReason == null) {
                                    banReason = "违反平台规定";
                                }
                                Object timeValue = map.get("ban_time");
                                String banTime = timeValue instanceof String ? (String) timeValue : null;
                                if (banTime == null) {
                                    banTime = "";
                                }
                                g6.p_2 banListener = NovelSecurityClient.banListener;
                                if (banListener != null) {
                                    banListener.h(banReason, banTime);
                                }
                                return response;
                            }
                        }
                    } catch (Exception ignored) {
                        // Unparseable ban payloads fall through to the login check
                    }
                }
                // A JSON failure counts as login-required only if it also carries one of these
                // login markers.
                if (n6.n_2.K(bodyText, "\"success\":false", false)) {
                    if (n6.n_2.K(bodyText, "登录", false) || n6.n_2.K(bodyText, "needLogin", false) || n6.n_2.K(bodyText, "未登录", false)) {
                        needsRelogin = true;
                    }
                }
                if (!needsRelogin) {
                    return response;
                }
            }
            // The lock makes concurrent requests validate one at a time, but each thread still
            // calls validateToken itself once it holds the lock.
            synchronized (NovelSecurityClient.class) {
                NovelSecurityClient novelSecurityClient6 = NovelSecurityClient.instance;
                LoginStatus status = NovelSecurityClient.validateToken();
                switch (status) {
                    case SUCCESS: {
                        // Retry the request with the refreshed token
                        response.close();
                        AppPreferences appPreferences7 = NovelApp.authPrefs;
                        String savedAuthToken = AppPreferences.getSavedAuthToken();
                        v6.d0_2 builder = request.e();
                        // Any old token header is removed first, and an empty saved token leaves
                        // the retry with no token header at all.
                        builder.c.c("X-Auth-Token");
                        if (savedAuthToken.length() > 0) {
                            builder.b("X-Auth-Token", savedAuthToken);
                        }
                        response = chain.b(builder.a());
                        break;
                    }
                    case INVALID_CREDENTIALS:
                        // For these statuses, and for any other status, the original response is
                        // returned after listeners are told.
                        NovelSecurityClient.notifyListeners(AuthErrorHelper.authErrorMessage("invalid_token", null));
                        break;
                    case SESSION_REPLACED:
                        NovelSecurityClient.notifyListeners(AuthErrorHelper.authErrorMessage("session_replaced", null));
                        break;
                    default:
                        break;
                }
            }
            return response;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased the cast never fails, so the original throwable escapes with its own
        // type and stack.
        throw (T) thrown;
    }
}
