/*
 * Handles three buttons on LoginActivity, selected by kind: 0 signs in with an emailed code, 1
 * closes the screen, and any other value requests a code. Both network paths read the trimmed
 * email and check it in order: non-empty, matching Android's email pattern, then accepted by
 * EmailValidator, stopping with a toast at the first failure. Requests are form POSTs built
 * against EndpointRouter.baseUrl and enqueued asynchronously on NovelSecurityClient.apiClient,
 * with results delivered to callback handlers.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import kotlin.text.StringsKt;

import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.JsonStatusCallback;
import com.teltavik.app.network.LoginCallback2;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.ui.LoginActivity;

import core.ThemeChip;
import databinding.LoginBinding;
import http.FormBodyBuilder;
import http.FormContent;
import http.HttpClient;
import http.RequestBuilder;
import request.HttpRequest;
import util.HttpUtils;
import validation.EmailValidator;

import java.util.regex.Pattern;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.kind = i;
        this.activity = loginActivity;
    }

    /**
     * Finishes the activity; the view argument is not used.
     */
    private final void close(View view) {
        int i = LoginActivity.MODE;
        Activity activity = this.activity;
        activity.finish();
    }

    private final void loginWithCode(View view) {
        LoginActivity activity = this.activity;
        int i = LoginActivity.MODE;
        LoginBinding loginBinding = activity.binding;
        // Input is trimmed, so leading or trailing spaces neither fail the checks nor reach the
        // server.
        String string = StringsKt.trim(loginBinding.emailInput.getText().toString()).toString();
        LoginBinding loginBinding2 = activity.binding;
        String string2 = StringsKt.trim(loginBinding2.codeInput.getText().toString()).toString();
        // The empty check runs first, so a blank field gets its own message instead of a pattern
        // failure.
        if (string.length() == 0) {
            Toast.makeText(activity, "请填写邮箱", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(string).matches()) {
            Toast.makeText(activity, "请输入有效的邮箱地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // The validator returns a pair: first is the Boolean verdict and second is the message
        // shown on rejection.
        ThemeChip themeChipA = EmailValidator.validate(string);
        boolean zBooleanValue = ((Boolean) themeChipA.first).booleanValue();
        String str = (String) themeChipA.second;
        if (!zBooleanValue) {
            Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
            return;
        }
        // Requires exactly six ASCII digits: 012345 passes, while 12345 and 1234567 fail; an empty
        // code fails here too.
        Pattern patternCompile = Pattern.compile("^\\d{6}$");
        if (!patternCompile.matcher(string2).matches()) {
            Toast.makeText(activity, "请填写6位验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Loading is turned on before the async call, and this method does not turn it off.
        activity.setLoading(true);
        // The handler receives the email that was submitted.
        LoginResultHandler2 loginResultHandler2 = new LoginResultHandler2(activity, string);
        NovelSecurityClient novelSecurityClient = NovelSecurityClient.instance;
        FormBodyBuilder formBodyBuilder = new FormBodyBuilder();
        formBodyBuilder.add("email", string);
        formBodyBuilder.add("code", string2);
        FormContent formContent = formBodyBuilder.build();
        RequestBuilder requestBuilder = new RequestBuilder();
        Object obj = EndpointRouter.lock;
        requestBuilder.url(EndpointRouter.baseUrl + "/api/login_with_code.php");
        requestBuilder.method("POST", formContent);
        HttpRequest httpRequestA = requestBuilder.build();
        HttpClient httpClient = NovelSecurityClient.apiClient;
        // enqueue returns at once, and the outcome arrives through LoginCallback2.
        HttpUtils.newCall(httpClient, httpClient, httpRequestA, false).enqueue(new LoginCallback2(loginResultHandler2));
    }

    private final void sendCode(View view) {
        LoginActivity loginActivity = this.activity;
        int i = LoginActivity.MODE;
        LoginBinding loginBinding = loginActivity.binding;
        String string = StringsKt.trim(loginBinding.emailInput.getText().toString()).toString();
        if (string.length() == 0) {
            Toast.makeText(loginActivity, "请先填写邮箱", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(string).matches()) {
            Toast.makeText(loginActivity, "请输入有效的邮箱地址", Toast.LENGTH_SHORT).show();
            return;
        }
        ThemeChip themeChipA = EmailValidator.validate(string);
        boolean zBooleanValue = ((Boolean) themeChipA.first).booleanValue();
        String str = (String) themeChipA.second;
        if (!zBooleanValue) {
            Toast.makeText(loginActivity, str, Toast.LENGTH_SHORT).show();
            return;
        }
        LoginBinding loginBinding2 = loginActivity.binding;
        // The button is disabled and relabeled before the request, which blocks repeat taps; this
        // method does not restore it.
        loginBinding2.sendCodeButton.setEnabled(false);
        LoginBinding loginBinding3 = loginActivity.binding;
        loginBinding3.sendCodeButton.setText("发送中...");
        NovelSecurityClient novelSecurityClient = NovelSecurityClient.instance;
        LoginResultHandler loginResultHandler = new LoginResultHandler(loginActivity, 1);
        FormBodyBuilder formBodyBuilder = new FormBodyBuilder();
        formBodyBuilder.add("email", string);
        // type marks the code as being for login.
        formBodyBuilder.add("type", "login");
        FormContent formContent = formBodyBuilder.build();
        RequestBuilder requestBuilder = new RequestBuilder();
        Object obj = EndpointRouter.lock;
        requestBuilder.url(EndpointRouter.baseUrl + "/api/send_verification_code.php");
        requestBuilder.method("POST", formContent);
        HttpRequest httpRequestA = requestBuilder.build();
        HttpClient httpClient = NovelSecurityClient.apiClient;
        HttpUtils.newCall(httpClient, httpClient, httpRequestA, false).enqueue(new JsonStatusCallback(loginResultHandler));
    }

    @Override
    public final void onClick(View view) {
        // Kinds other than 0 and 1, for example 2, send a code.
        switch (this.kind) {
            case 0:
                loginWithCode(view);
                return;
            case 1:
                close(view);
                return;
            default:
                sendCode(view);
                return;
        }
    }
}
