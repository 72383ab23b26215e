/*
 * Single click listener for the profile screen, where the action number given at construction
 * picks the behaviour. Actions 0 to 2 open login or the recharge screen. Action 3 opens a
 * role-dependent web page in PayWebActivity, and action 4 asks to confirm logout. Action 5 starts
 * a version check, 6 refreshes the account or sends the user to login, and 7 opens the nickname
 * dialog. Action 8 sets the light theme, 9 the dark theme, and any other value the automatic
 * theme. Deferred results come back through LogoutAction and DialogCallback, which hold the same
 * fragment.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.teltavik.app.NovelApp;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.network.UpdateResultHandler;
import com.teltavik.app.ui.PayWebActivity;
import com.teltavik.app.ui.RechargeActivity;

import auth.LoginNavigator;
import app.core.DialogCallback;
import app.prefs.AppPreferences;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileFragment owner;

    public SettingsClickListener(ProfileFragment profileFragment, int action) {
        this.action = action;
        this.owner = profileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            // Login opens only when nobody is logged in; for a logged-in user the click does
            // nothing.
            case 0: {
                int defaultMode = ProfileFragment.DEFAULT_MODE;
                v5.s_2.i(this.owner, "this$0");
                AppPreferences authPrefs = NovelApp.authPrefs;
                if (AppPreferences.isLoggedIn()) {
                    return;
                }
                LoginNavigator.navigateToLogin(this.owner.K());
                return;
            }
            case 1: {
                int defaultMode = ProfileFragment.DEFAULT_MODE;
                v5.s_2.i(this.owner, "this$0");
                // Unlike action 0, this opens login without checking the current session.
                LoginNavigator.navigateToLogin(this.owner.K());
                return;
            }
            case 2: {
                int defaultMode = ProfileFragment.DEFAULT_MODE;
                v5.s_2.i(this.owner, "this$0");
                this.owner.O(new Intent(this.owner.K(), RechargeActivity.class));
                return;
            }
            case 3: {
                a1.z_2 fragment = this.owner;
                int defaultMode = ProfileFragment.DEFAULT_MODE;
                v5.s_2.i(fragment, "this$0");
                AppPreferences authPrefs = NovelApp.authPrefs;
                String string = AppPreferences.getPrefs().getString("author_status", "none");
                // status falls back to none when the stored value is absent or null.
                String status = string == null ? "none" : string;
                // Admins open the admin panel, pending or approved authors the author center, everyone else the application form
                u5.c_2 target = v5.s_2.b(AppPreferences.getUserRole(), "admin") ? new u5.c_2("admin.php", "管理员后台") : (v5.s_2.b(status, "pending") || v5.s_2.b(status, "approved")) ? new u5.c_2("author_center.php", "作者中心") : new u5.c_2("author_apply.php", "作者申请");
                // Example: role admin gives admin.php whatever the status. Status pending or
                // approved gives author_center.php. Status none, or any other value, gives
                // author_apply.php.
                String path = (String) target.a;
                String title = (String) target.b;
                NovelSecurityClient client = NovelSecurityClient.instance;
                Object router = EndpointRouter.instance;
                // The URL is EndpointRouter.baseUrl, a slash and the chosen page, for example
                // baseUrl/author_apply.php.
                String url = EndpointRouter.baseUrl + "/" + path;
                Object result;
                // Any Throwable from starting the activity is caught instead of propagated. The
                // stored result then decides whether the fallback toast is shown.
                try {
                    fragment.O(new Intent(fragment.K(), PayWebActivity.class).putExtra("url", url).putExtra("title", title));
                    result = u5.i_2.a;
                } catch (Throwable e) {
                    result = f2.f_2.s(e);
                }
                if (u5.e_2.a(result) != null) {
                    Toast.makeText(fragment.K(), "未找到可打开网页的浏览器", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            case 4: {
                int defaultMode = ProfileFragment.DEFAULT_MODE;
                ProfileFragment profileFragment = this.owner;
                v5.s_2.i(profileFragment, "this$0");
                // The logout itself is done by LogoutAction mode 0, which is handed to the dialog
                // as its callback.
                DialogUtils.showConfirmDialog(profileFragment.K(), "退出登录", "确定要退出当前账号吗？", "确定", "取消", new LogoutAction(profileFragment, 0), null, 160);
                return;
            }
            case 5: {
                int defaultMode = ProfileFragment.DEFAULT_MODE;
                ProfileFragment profileFragment = this.owner;
                v5.s_2.i(profileFragment, "this$0");
                // checkingUpdate stops a second check from starting. It is raised before the
                // request, and LogoutAction mode 1 lowers it again while the view binding exists.
                if (profileFragment.checkingUpdate) {
                    return;
                }
                androidx.fragment.app.FragmentActivity hostActivity = profileFragment.f();
                // Without a host activity nothing starts and the checking flag stays as it was.
                if (hostActivity != null) {
                    profileFragment.setUpdateChecking(true);
                    LogoutAction logoutAction = new LogoutAction(profileFragment, 1);
                    NovelSecurityClient client = NovelSecurityClient.instance;
                    NovelSecurityClient.checkAppVersion(new UpdateResultHandler(hostActivity, logoutAction, 1));
                    return;
                }
                return;
            }
            case 6: {
                int defaultMode = ProfileFragment.DEFAULT_MODE;
                ProfileFragment profileFragment = this.owner;
                v5.s_2.i(profileFragment, "this$0");
                AppPreferences authPrefs = NovelApp.authPrefs;
                if (AppPreferences.isLoggedIn()) {
                    // A refresh already in progress turns the click into a no-op. Otherwise
                    // refreshProfile(true) runs and a toast is shown.
                    if (profileFragment.refreshing) {
                        return;
                    }
                    profileFragment.refreshProfile(true);
                    Toast.makeText(profileFragment.K(), "正在刷新账户信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A logged-out user is sent to login instead of refreshing.
                LoginNavigator.navigateToLogin(profileFragment.K());
                return;
            }
            case 7: {
                int defaultMode = ProfileFragment.DEFAULT_MODE;
                a1.z_2 fragment = this.owner;
                v5.s_2.i(fragment, "this$0");
                Context hostContext = fragment.K();
                AppPreferences authPrefs = NovelApp.authPrefs;
                // The input dialog is prefilled with the current nickname, and its result goes to
                // a DialogCallback built with 2.
                DialogUtils.showInputDialog(hostContext, "修改昵称", "注意：昵称一个月只能修改一次！\n（限制最多8个汉字或10个英数字符）", "最多8个汉字或10个英数字符", AppPreferences.getUserNickname(), null, "确定", "取消", new DialogCallback(fragment, 2));
                return;
            }
            case 8: {
                int defaultMode = ProfileFragment.DEFAULT_MODE;
                ProfileFragment profileFragment = this.owner;
                v5.s_2.i(profileFragment, "this$0");
                AppPreferences authPrefs = NovelApp.authPrefs;
                // The light choice sets both the reader and app themes. The chips are redrawn only
                // while the view binding exists.
                AppPreferences.setReaderTheme("white");
                AppPreferences.setAppTheme("light");
                if (profileFragment.binding != null) {
                    profileFragment.updateThemeChips();
                    return;
                }
                return;
            }
            case 9: {
                int defaultMode = ProfileFragment.DEFAULT_MODE;
                ProfileFragment profileFragment = this.owner;
                v5.s_2.i(profileFragment, "this$0");
                AppPreferences authPrefs = NovelApp.authPrefs;
                // The dark choice sets both themes, matching action 8.
                AppPreferences.setReaderTheme("black");
                AppPreferences.setAppTheme("dark");
                if (profileFragment.binding != null) {
                    profileFragment.updateThemeChips();
                    return;
                }
                return;
            }
            default: {
                int defaultMode = ProfileFragment.DEFAULT_MODE;
                ProfileFragment profileFragment = this.owner;
                v5.s_2.i(profileFragment, "this$0");
                AppPreferences authPrefs = NovelApp.authPrefs;
                // The default branch changes only the app theme, to auto, and leaves the reader
                // theme unchanged.
                AppPreferences.setAppTheme("auto");
                if (profileFragment.binding != null) {
                    profileFragment.updateThemeChips();
                    return;
                }
                return;
            }
        }
    }
}
