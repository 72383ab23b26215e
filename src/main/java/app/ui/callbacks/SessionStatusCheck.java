/*
 * Coroutine body that asks the server whether the saved login session is still valid and returns a
 * Boolean. With no saved token or no logged-in flag it returns false without a request. Otherwise
 * it POSTs an empty body to the session-status endpoint with a blocking OkHttp call and parses the
 * JSON reply; only a reply classed as an auth error returns false, after notifying the security
 * listeners. Success, non-auth errors and any thrown Exception all return true. invoke runs
 * invokeSuspend directly, so the request blocks the calling thread.
 */
package app.ui.callbacks;

import com.teltavik.app.network.ApiConfig;
import com.teltavik.app.network.AuthErrorHelper;
import com.teltavik.app.network.NovelSecurityClient;

import app.prefs.AppPreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RealCall;

import java.util.Map;

/** 检测登录会话状态：会话已失效时返回 false，请求失败时视为仍然有效 */
public final class SessionStatusCheck extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The scope argument is ignored; the instance holds no captured state.
        return new SessionStatusCheck(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SessionStatusCheck) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean sessionValid = false;
        // A request is made only when both a non-empty token and the logged-in flag are present.
        boolean savedLogin = AppPreferences.getSavedAuthToken().length() != 0 && AppPreferences.isLoggedIn();
        if (savedLogin) {
            try {
                Request.Builder requestBuilder = new Request.Builder();
                Object lock = ApiConfig.lock;
                requestBuilder.url(ApiConfig.baseUrl + "/api/android_session_status.php");
                // The POST carries an empty body with no media type.
                requestBuilder.method("POST", RequestBody.create("", null));
                Request request = requestBuilder.build();
                OkHttpClient client = NovelSecurityClient.apiClient;
                // execute blocks until the response arrives or throws an IOException, which the
                // outer catch turns into true.
                Response response = new RealCall(client, request, false).execute();
                boolean stillValid;
                try {
                    ResponseBody responseBody = response.body();
                    String bodyText = responseBody != null ? responseBody.string() : null;
                    // A missing body is parsed as an empty string.
                    String json = bodyText != null ? bodyText : "";
                    Map map = NovelSecurityClient.gson.fromJson(json, Map.class);
                    // Gson returns null for empty input, so this check then throws
                    // NullPointerException; the outer catch turns that into a true result.
                    Intrinsics.checkNotNull(map);
                    Object success = map.get("success");
                    // Only a real Boolean true counts as success; a string "true" falls through to
                    // the error checks.
                    if (Intrinsics.areEqual(success instanceof Boolean ? (Boolean) success : null, Boolean.TRUE)) {
                        stillValid = true;
                    } else {
                        Object errorCodeValue = map.get("error_code");
                        String errorCode = errorCodeValue instanceof String ? (String) errorCodeValue : null;
                        Object messageValue = map.get("message");
                        String message = messageValue instanceof String ? (String) messageValue : null;
                        // Failures that isAuthError does not recognise leave the session counted
                        // as valid.
                        if (!AuthErrorHelper.isAuthError(errorCode, message)) {
                            stillValid = true;
                        } else {
                            // Listeners are notified only while some login state remains, based on
                            // the flag or a stored token.
                            if (AppPreferences.isLoggedIn() || AppPreferences.getSavedAuthToken().length() > 0) {
                                NovelSecurityClient.notifyListeners(
                                        NovelSecurityClient.handleSessionReplaced(errorCode, message));
                            }
                            stillValid = false;
                        }
                    }
                } catch (Throwable error) {
                    try {
                        throw error;
                    } catch (Throwable rethrown) {
                        // The response is closed with the original error attached before the error
                        // is rethrown to the outer catch.
                        CloseableKt.closeFinally(response, error);
                        throw rethrown;
                    }
                }
                CloseableKt.closeFinally(response, null);
                sessionValid = stillValid;
            } catch (Exception e) {
                // Network, parse and close failures all give true, the same result as a confirmed
                // valid session.
                sessionValid = true;
            }
        }
        return sessionValid;
    }

    /**
     * Arity 2 matches invoke's scope and continuation arguments.
     */
    public SessionStatusCheck(int arity, Continuation completion) {
        super(arity, completion);
    }
}
