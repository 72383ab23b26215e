/*
 * No-argument callback from the profile screen whose meaning depends on mode. Mode 0 calls
 * AppPreferences.logout, refreshes the fragment's user info, asks the host MainActivity to refresh
 * home and shows a toast. Any other mode clears the fragment's update-checking state, and it does
 * so only while the view binding exists.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.teltavik.app.NovelApp;
import com.teltavik.app.ui.MainActivity;

import app.prefs.AppPreferences;

public final class LogoutAction extends kotlin.jvm.internal.Lambda implements g6.a_2 {
    public final ProfileFragment fragment;
    public final int mode;

    public LogoutAction(ProfileFragment profileFragment, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = profileFragment;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0:
                performLogout();
                break;
            default:
                performLogout();
                break;
        }
        return u5.i_2.a;
    }

    public final void performLogout() {
        switch (this.mode) {
            case 0: {
                AppPreferences authPrefs = NovelApp.authPrefs;
                AppPreferences.logout();
                int defaultMode = ProfileFragment.DEFAULT_MODE;
                this.fragment.updateUserInfo();
                androidx.fragment.app.FragmentActivity hostActivity = this.fragment.f();
                // When the host is not a MainActivity, including when it is null, the home refresh
                // is skipped.
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                if (mainActivity != null) {
                    mainActivity.refreshHome();
                }
                Toast.makeText(this.fragment.i(), "已退出登录", Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                // Without a binding the call is skipped, so a result that arrives after the view
                // is gone changes nothing.
                if (this.fragment.binding != null) {
                    this.fragment.setUpdateChecking(false);
                }
                break;
        }
    }
}
