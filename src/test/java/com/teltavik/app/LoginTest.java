/*
 * Drives the app's login flows on Robolectric against one shared StandInServer: email-code login,
 * Google sign-in through a browser round trip, token refresh after a restart, cookie persistence,
 * forced logouts, bans and the start-up attestation step. Each test acts through real activity
 * views or the app's static client calls, waits for the asynchronous reply, then checks the toast,
 * the started intent and what AppPreferences now holds. The server is static and shared by every
 * test, so each test uses its own email to keep users, codes and bans apart.
 */
package com.teltavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.teltavik.app.model.ApiResult;
import com.teltavik.app.model.User;
import com.teltavik.app.network.BookRepository;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.network.PersistentCookieJar;
import com.teltavik.app.ui.BanActivity;
import com.teltavik.app.ui.GoogleLoginActivity;
import com.teltavik.app.ui.LoginActivity;

import app.prefs.AppPreferences;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StandInServer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(NovelTestRunner.class)
public class LoginTest {
    /**
     * The handle used to read sent codes and to change users, bans and tokens on the server behind
     * the app's requests.
     */
    static final StandInServer SERVER = StandInServer.start();

    /**
     * Opens a login screen, asks for a code for the given email and returns once the send button's
     * label ends with the countdown suffix, so callers can then read the code with
     * SERVER.lastCodeFor.
     */
    static LoginActivity screenWithCodeSent(String email) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.binding.emailInput.setText(email);
        screen.binding.sendCodeButton.performClick();
        Wait.until(() -> screen.binding.sendCodeButton.getText().toString().endsWith("s后重发"));
        return screen;
    }

    /**
     * Waits until the application has recorded a started activity, then pops it;
     * getNextStartedActivity removes the intent it returns, so a second call yields the one after
     * it.
     */
    static Intent nextStarted() {
        Wait.until(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void codeLoginSendsCodeCountsDownSignsInAndFetchesTheProfile() {
        String email = "code-login@reader-site.example";
        LoginActivity screen = screenWithCodeSent(email);
        screen.binding.codeInput.setText(SERVER.lastCodeFor(email));
        screen.binding.loginButton.performClick();
        // The screen finishing is the signal that login went through; the toast and the
        // preferences are checked only after it.
        Wait.until(screen::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppPreferences.isLoggedIn());
        // The user id the app stored must match the one ensureUser yields for this email on the
        // server.
        assertEquals(SERVER.ensureUser(email, null), AppPreferences.getUserId());
        // remember email (on by default): the next login screen starts with it
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(email, again.binding.emailInput.getText().toString());
    }

    @Test
    public void malformedEmailIsRefusedBeforeAnyCodeIsSent() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.binding.emailInput.setText("reader@");
        screen.binding.sendCodeButton.performClick();
        assertEquals("请输入有效的邮箱地址", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.binding.sendCodeButton.isEnabled());
        // A null from lastCodeFor shows the refusal happened before any request reached the
        // server.
        assertNull(SERVER.lastCodeFor("reader@"));
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndStaysLoggedOut() {
        String email = "wrong-code@reader-site.example";
        LoginActivity screen = screenWithCodeSent(email);
        String code = SERVER.lastCodeFor(email);
        // Types any code other than the one sent: a sent 000000 gets 111111, anything else gets
        // 000000, e.g. a sent 482913 is answered with 000000.
        screen.binding.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        screen.binding.loginButton.performClick();
        // Waits for the login button to come back on after the failed reply, after which the error
        // toast is expected.
        Wait.until(() -> screen.binding.loginButton.isEnabled());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPreferences.isLoggedIn());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void bannedLoginReplyOpensBanActivity() {
        String email = "banned-login@reader-site.example";
        LoginActivity screen = screenWithCodeSent(email);
        // The ban is set after the code was sent but before login, so it is the login reply itself
        // that carries it.
        SERVER.banUser(email, "刷单");
        screen.binding.codeInput.setText(SERVER.lastCodeFor(email));
        screen.binding.loginButton.performClick();
        Intent ban = nextStarted();
        assertEquals(BanActivity.class.getName(), ban.getComponent().getClassName());
        assertEquals("刷单", ban.getStringExtra("ban_reason"));
        assertFalse(AppPreferences.isLoggedIn());
    }

    @Test
    public void googleLoginFromThePromptExchangesTheReturnedCode() throws Exception {
        String email = "google-login@reader-site.example";
        // Any started activity can host the prompt that integrity.LoginNavigator.openLogin shows.
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        integrity.LoginNavigator.openLogin(host);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLoginGoogle).performClick();
        // The Google button opens the browser; the started intent's data is the start page URL,
        // which carries the rid.
        Uri browser = nextStarted().getData();
        // the browser's visit to the start page registers the request with the stand-in
        new OkHttpClient().newCall(new Request.Builder().url(browser.toString()).build()).execute().close();
        // The rid ties the callback to the request the start page registered; the code comes from
        // SERVER.googleSignIn for that rid, as if the user had signed in there.
        String rid = browser.getQueryParameter("rid");
        Uri back = Uri.parse("com.teltavik.app://google-auth?rid=" + rid + "&code=" + SERVER.googleSignIn(rid, email));
        // The callback reaches GoogleLoginActivity as an ACTION_VIEW intent, the way the browser's
        // redirect would deliver it.
        GoogleLoginActivity screen = Robolectric.buildActivity(GoogleLoginActivity.class, new Intent(Intent.ACTION_VIEW, back)).setup().get();
        Wait.until(screen::isFinishing);
        assertEquals("Google登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppPreferences.isLoggedIn());
        assertEquals(SERVER.ensureUser(email, null), AppPreferences.getUserId());
        // The stored code verifier must be gone once the code has been exchanged.
        assertFalse(AppPreferences.getAuthPrefs().contains("google_oauth_code_verifier"));
    }

    @Test
    public void tokenRefreshAfterRestartRestoresTheUserFromTheSavedToken() {
        String email = "refresh@reader-site.example";
        // the saved login as an earlier run of the app left it
        AppPreferences.setSavedAuthToken(SERVER.loginToken(email));
        AppPreferences.setLoggedIn(true);
        ApiResult[] result = new ApiResult[1];
        // refreshSession answers asynchronously through the callback; the one-element array lets
        // the lambda hand the result out, since a lambda cannot assign a local variable.
        NovelSecurityClient.refreshSession((g6.l_2<ApiResult, Object>) r -> result[0] = r);
        Wait.until(() -> result[0] != null);
        assertTrue(result[0] instanceof ApiResult.Success);
        assertEquals(SERVER.ensureUser(email, null), AppPreferences.getUserId());
        // A successful refresh also stores the account's email again under saved_email.
        assertEquals(email, AppPreferences.getAuthPrefs().getString("saved_email", ""));
    }

    @Test
    public void cookieJarKeepsPersistentCookiesAcrossRestartsButNotTheSession() {
        HttpUrl url = HttpUrl.get("https://api.reader-site.example/api/user_profile.php");
        // Both cookies carry the same Max-Age, so only the name separates them: the PHP session
        // cookie must not be kept.
        BookRepository.cookieJar.saveFromResponse(url, Arrays.asList(
                Cookie.parse(url, "reader_pref=night; Max-Age=86400; Path=/"),
                Cookie.parse(url, "PHPSESSID=abc123; Max-Age=86400; Path=/")));
        // A fresh PersistentCookieJar stands for the next process and must return only the
        // persisted cookie.
        List<Cookie> restored = new PersistentCookieJar().loadForRequest(url);
        assertEquals(1, restored.size());
        assertEquals("reader_pref", restored.get(0).name());
    }

    @Test
    public void replacedSessionLogsOutWithTheReason() {
        String email = "replaced@reader-site.example";
        TestLogin.as(email);
        // A login for the same email from another device replaces this device's session on the
        // server.
        SERVER.loginToken(email, "another-phone");
        NovelSecurityClient.fetchUserProfile((g6.l_2<User, Object>) u -> null, null);
        // The forced logout shows up as a stored pending_logout_reason; the test waits on that key
        // because the callback does nothing.
        Wait.until(() -> AppPreferences.getPrefs().contains("pending_logout_reason"));
        assertTrue(AppPreferences.getPrefs().getString("pending_logout_reason", "").startsWith("该账号已在另一台安卓设备登录"));
        assertFalse(AppPreferences.isLoggedIn());
        // The saved token is emptied too, so no later refresh can reuse it.
        assertEquals("", AppPreferences.getSavedAuthToken());
    }

    @Test
    public void loginPageInPlaceOfJsonTriesTheTokenAgainAndLogsOutWhenRefused() {
        BookRepository.cookieJar.clearCookies(); // a fresh process has no PHP session cookie
        AppPreferences.setLoggedIn(true);
        // A token the server never issued, so the retry with it is refused.
        AppPreferences.setSavedAuthToken("tokenTheServerNeverIssued");
        NovelSecurityClient.fetchProfilePage((g6.l_2<Object, Object>) page -> null);
        // The retry's refusal ends in a logout, which is what the wait watches for.
        Wait.until(() -> !AppPreferences.isLoggedIn());
        assertEquals("", AppPreferences.getSavedAuthToken());
    }

    @Test
    public void backAfterAMinuteInTheBackgroundLogsInAgainWithTheSavedToken() {
        String email = "background@reader-site.example";
        TestLogin.as(email);
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        // Pausing and stopping sends the screen to the background; the balance then changes on the
        // server while it is away.
        screen.pause().stop();
        SERVER.setBalance(email, 8.5);
        // Advances the main looper 61 seconds, just past the minute the test's name relies on.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        screen.start();
        // A balance of 8.5 on the server is stored as 850, in hundredths, which only a new login
        // with the saved token and a profile fetch can bring.
        Wait.until(() -> AppPreferences.getUserBalance() == 850L);
    }

    @Test
    public void banFoundOnAnyRequestOpensBanActivity() {
        String email = "banned-later@reader-site.example";
        TestLogin.as(email);
        SERVER.banUser(email, "违规");
        NovelSecurityClient.fetchUserProfile((g6.l_2<User, Object>) u -> null, null);
        Intent ban = nextStarted();
        assertEquals(BanActivity.class.getName(), ban.getComponent().getClassName());
        assertEquals("违规", ban.getStringExtra("ban_reason"));
    }

    @Test
    public void startUpWorkerStopsAtAttestationSoNoHeartbeatOrHandshakeSession() {
        TestLogin.as("attest@reader-site.example");
        // Runs CoreTask(0) on the test thread; its failure is read from
        // NovelSecurityClient.lastError.
        new app.core.CoreTask(0).run();
        // the keystore stand-in has only software keys and this is no Huawei/Harmony device
        assertEquals("当前手机无法生成可信硬件证明，且未检测到华为/鸿蒙环境", NovelSecurityClient.lastError);
        // No heartbeat key is stored after the failed attestation.
        assertFalse(AppPreferences.getPrefs().contains("heartbeat_key"));
        // the handshake after login needs the fingerprint that only attestation sets
        new app.core.CoreTask(1).run();
        // An empty sessionId shows CoreTask(1) did not open a handshake session.
        assertEquals("", NovelSecurityClient.sessionId);
    }
}
