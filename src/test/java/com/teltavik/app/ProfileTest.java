/*
 * Tests the profile tab and what it opens: the signed-in user's data, renaming, the theme choice,
 * logout, the update check with its download hash, the forced update at the splash and the author
 * application page. Tests log in with TestLogin.as where needed, change data on the shared
 * StandInServer, then drive the tab's views and wait for the shown text to follow.
 */
package com.teltavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.teltavik.app.ui.LoginActivity;
import com.teltavik.app.ui.MainActivity;
import com.teltavik.app.ui.PayWebActivity;
import com.teltavik.app.ui.SplashActivity;

import java.util.Arrays;

import app.prefs.AppPreferences;
import databinding.ProfileFragmentBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(NovelTestRunner.class)
public class ProfileTest {
    private static final StandInServer SERVER = StandInServer.start();

    /** The Profile tab of a started MainActivity. */
    private static ProfileFragmentBinding openProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.navProfile.performClick();
        // A short settle lets the tab switch commit before the fragment's binding is used.
        Wait.settle(200);
        return main.profileFragment.binding;
    }

    @Test
    public void profileShowsTheStandInsUser() {
        String email = "profile-show@reader-site.example";
        TestLogin.as(email);
        // changed on the server after login, so only the profile's own fetch can show them
        SERVER.setRole(email, "admin");
        SERVER.setBalance(email, 12.5);
        ProfileFragmentBinding b = openProfile();
        // Waits on the role label first, since it changes only once the profile fetch has replied.
        Wait.until(() -> b.tvRole.getText().toString().equals("管理员"));
        assertEquals("profile-show", b.tvNickname.getText().toString());
        // A balance of 12.5 is shown with the currency sign, e.g. ¥12.5; startsWith allows
        // trailing text.
        assertTrue(b.tvBalance.getText().toString().startsWith("¥12.5"));
        assertEquals("登录管理员后台", b.tvAuthorActionTitle.getText().toString());
        // A whole 3 must appear as 3.0 after the manual refresh.
        SERVER.setBalance(email, 3);
        b.menuRefreshProfile.performClick();
        Wait.until(() -> b.tvBalance.getText().toString().startsWith("¥3.0"));
    }

    @Test
    public void renameShowsInTheProfileAndAnEmptyNameIsRefused() {
        TestLogin.as("profile-rename@reader-site.example");
        ProfileFragmentBinding b = openProfile();
        b.ivEditNickname.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.etDialogInput);
        // Spaces only count as empty: refused with a toast while the dialog stays open.
        input.setText("  ");
        dialog.findViewById(R.id.btnDialogPositive).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        input.setText("新书友");
        dialog.findViewById(R.id.btnDialogPositive).performClick();
        Wait.until(() -> b.tvNickname.getText().toString().equals("新书友"));
        assertFalse(dialog.isShowing());
        // The new nickname is also stored locally.
        assertEquals("新书友", AppPreferences.getUserNickname());
    }

    @Test
    public void themeChoiceIsStoredAndApplied() {
        ProfileFragmentBinding b = openProfile();
        b.btnThemeDark.performClick();
        assertEquals("dark", AppPreferences.getAppTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        b.btnThemeLight.performClick();
        assertEquals("light", AppPreferences.getAppTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // The selected theme button's text is black and the other's is not.
        assertEquals(Color.BLACK, b.btnThemeLight.getCurrentTextColor());
        assertNotEquals(Color.BLACK, b.btnThemeDark.getCurrentTextColor());
        // the stored choice is applied again when the app starts
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ((NovelApp) RuntimeEnvironment.getApplication()).onCreate();
        // After night mode was reset to follow the system, onCreate must have applied the stored
        // light choice again.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void logOutReturnsToTheGuestView() {
        TestLogin.as("profile-logout@reader-site.example");
        ProfileFragmentBinding b = openProfile();
        b.btnLogout.performClick();
        // Logout asks for confirmation; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> !AppPreferences.isLoggedIn());
        // The saved token is emptied along with the logged-in flag.
        assertEquals("", AppPreferences.getSavedAuthToken());
        assertEquals("未登录", b.tvNickname.getText().toString());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // the guest view's login entry offers the email login screen
        b.menuGuestLogin.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLoginEmail).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offeredUpdateIsRefusedWhenItsSha256DoesNotMatchAndVersion91IsUpToDate() {
        // Any bytes serve as the offered package; only the later change to them matters.
        byte[] apk = new byte[4096];
        SERVER.setAppVersion(92, "1.8.0", apk, false, "修复问题");
        // the emulated device's storage has free space (Robolectric's StatFs reports none otherwise)
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 10_000, 10_000, 10_000);
        ProfileFragmentBinding b = openProfile();
        b.menuCheckUpdate.performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 v1.8.0", ((TextView) dialog.findViewById(R.id.tvUpdateTitle)).getText().toString());
        // the same size but other bytes after the check: only the SHA-256 tells them apart
        byte[] other = Arrays.copyOf(apk, apk.length);
        // One changed byte keeps the length at 4096, so a size check alone would pass.
        other[0] = 1;
        SERVER.setAppVersion(92, "1.8.0", other, false, "修复问题");
        dialog.findViewById(R.id.btnUpdateAction).performClick();
        TextView status = dialog.findViewById(R.id.tvUpdateStatus);
        // The download is checked against the SHA-256 from the check, so the swapped bytes fail
        // integrity.
        Wait.until(() -> status.getText().toString().equals("安装包完整性校验失败"));
        dialog.dismiss();
        // With version 91 offered the app reports it is up to date, naming that version.
        SERVER.setAppVersion(91, "1.7.8", null, false, null);
        b.menuCheckUpdate.performClick();
        Wait.until(() -> "已是最新版本 v1.7.8".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aForcedUpdateStopsTheLaunchAtTheSplash() {
        SERVER.setAppVersion(93, "1.9.0", null, true, "必须更新");
        try {
            // The forced offer must keep the splash from moving on.
            Robolectric.buildActivity(SplashActivity.class).setup();
            Wait.until(() -> ShadowDialog.getLatestDialog() != null);
            // Gives the splash time to start another screen if it were going to; none may have
            // started.
            Wait.settle(1500);
            // For a forced update the dialog's later button offers to quit the app.
            assertEquals("退出应用", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdateLater)).getText().toString());
            assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            // Restores the normal offer so later tests see no forced update.
            SERVER.setAppVersion(91, "1.7.8", null, false, null);
        }
    }

    @Test
    public void authorApplyOpensPayWebActivityWhichLoadsThePage() {
        TestLogin.as("profile-web@reader-site.example");
        ProfileFragmentBinding b = openProfile();
        b.cardAuthorApply.performClick();
        // The card starts PayWebActivity; the intent is taken and launched by hand, since
        // Robolectric only records it.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayWebActivity.class.getName(), started.getComponent().getClassName());
        PayWebActivity web = Robolectric.buildActivity(PayWebActivity.class, started).setup().get();
        WebView view = web.binding.webView;
        // The page load is asynchronous, so the test waits for a URL to be recorded.
        Wait.until(() -> Shadows.shadowOf(view).getLastLoadedUrl() != null);
        assertTrue(Shadows.shadowOf(view).getLastLoadedUrl().endsWith(".reader-site.example/author_apply.php"));
        assertEquals("作者申请", web.binding.tvTitle.getText().toString());
    }
}
