/*
 * Handles only the redirect back into the app. It checks the returned request id against the one
 * saved in the auth preferences, then posts rid, code and the saved verifier to the exchange
 * endpoint. Every outcome, including the early rejection, goes through one
 * GoogleLoginResultHandler, so success and failure share a single result path. The exchange runs
 * asynchronously and the activity stays open until the handler acts.
 */
package com.teltavik.app.ui;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.AppPreferences;
import app.ui.callbacks.GoogleLoginResultHandler;
import com.teltavik.app.R;
import com.teltavik.app.model.ApiResult;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.LoginResponseCallback;
import com.teltavik.app.network.NovelSecurityClient;

/**
 * The browser's return from /api/google_auth_app.php (com.teltavik.app://google-auth?rid=&code=).
 * The rid must be the one SyncCallback 3 stored; the code is exchanged with the stored PKCE
 * verifier, and GoogleLoginResultHandler hands the result to ActionRunnable 16, which clears the
 * stored state and finishes.
 */
public class GoogleLoginActivity extends AppCompatActivity {
    public static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();
    public static final java.security.SecureRandom secureRandom = RANDOM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_login);
        GoogleLoginResultHandler handler = new GoogleLoginResultHandler(this);
        Uri data = getIntent().getData();
        // A missing data URI or missing parameter gives null, which the check below rejects.
        String rid = data == null ? null : data.getQueryParameter("rid");
        String code = data == null ? null : data.getQueryParameter("code");
        SharedPreferences prefs = AppPreferences.getAuthPrefs();
        // The stored default is empty, so a verifier that was never saved counts as missing.
        String verifier = prefs.getString("google_oauth_code_verifier", "");
        // Only the attempt this app started (its request id) is exchanged.
        if (rid == null || code == null || code.isEmpty() || verifier == null || verifier.isEmpty()
                || !rid.equals(prefs.getString("google_oauth_request_id", ""))) {
            // The rejection is reported through the same handler as a server reply, so the
            // handler's cleanup also runs on this path.
            handler.invoke(new ApiResult.Error("Google登录请求已失效，请重试", false, false, false, null, null, null, null, 254, null));
            return;
        }
        v6.o_2 form = new v6.o_2();
        form.a("rid", rid);
        form.a("code", code);
        form.a("code_verifier", verifier);
        v6.d0_2 request = new v6.d0_2();
        // The endpoint is joined to baseUrl as it stands at this moment.
        request.d(EndpointRouter.baseUrl + "/api/google_auth_app_exchange.php");
        request.c("POST", form.b());
        // handler::invoke adapts the handler for LoginResponseCallback, so the exchange reply
        // reaches the same code as the early rejection.
        new z6.j_2(NovelSecurityClient.apiClient, request.a(), false).e(new LoginResponseCallback(handler::invoke));
    }
}
