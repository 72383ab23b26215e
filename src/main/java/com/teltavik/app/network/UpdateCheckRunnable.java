/*
 * UI-thread task that acts on a fetched AppVersionInfo in one of two modes, fixed by which
 * constructor built it. In mode 0 it checks canNavigate. A forced newer version then clears
 * LoginNavigator.pendingInfo and shows the update dialog. Otherwise it stores a PreLaunchResult
 * and runs the callback. Mode 1 always runs the callback first. Then, if the activity can
 * navigate, a null info shows a check-failed toast, a version not above 91 shows an up-to-date
 * toast, and a newer version shows the update dialog.
 */
package com.teltavik.app.network;

import android.app.Activity;
import android.widget.Toast;

import com.teltavik.app.model.AppVersionInfo;

import kotlin.jvm.functions.Function0;
import x1.LoginNavigator;
import v5.Intrinsics;

public final class UpdateCheckRunnable implements Runnable {
    /**
     * 0 comes from the first constructor and 1 from the second; only the argument order of the two
     * constructors selects the mode.
     */
    public final int mode;
    public final Activity activity;
    public final Function0 callback;
    public final AppVersionInfo versionInfo;

    public UpdateCheckRunnable(Activity activity, AppVersionInfo appVersionInfo, Function0 memoryCallback) {
        this.mode = 0;
        this.activity = activity;
        this.versionInfo = appVersionInfo;
        this.callback = memoryCallback;
    }

    public UpdateCheckRunnable(Function0 memoryCallback, Activity activity, AppVersionInfo appVersionInfo) {
        this.mode = 1;
        this.callback = memoryCallback;
        this.activity = activity;
        this.versionInfo = appVersionInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        AppVersionInfo appVersionInfo = this.versionInfo;
        Activity activity = this.activity;
        Function0 callback = this.callback;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(callback, "$onNoForceUpdate");
                // When canNavigate is false this mode does nothing: the callback is not run and
                // pendingInfo keeps its old value.
                if (LoginNavigator.canNavigate(activity)) {
                    // Only a version newer than the installed build counts as an update
                    if (appVersionInfo == null || appVersionInfo.getVersionCode() <= 91) {
                        appVersionInfo = null;
                    }
                    // Example: versionCode 92 with forceUpdate true shows the dialog and skips the
                    // callback; 92 without forceUpdate stores PreLaunchResult(info), and any code
                    // up to 91 stores PreLaunchResult(null), both then running the callback.
                    if (appVersionInfo != null && appVersionInfo.getForceUpdate()) {
                        LoginNavigator.pendingInfo = null;
                        LoginNavigator.showUpdateDialog(activity, appVersionInfo);
                    } else {
                        LoginNavigator.pendingInfo = new PreLaunchResult(appVersionInfo);
                        callback.invoke();
                    }
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(callback, "$onComplete");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // In this mode the callback runs before the navigation check, so it runs even when
                // the activity cannot navigate.
                callback.invoke();
                if (LoginNavigator.canNavigate(activity)) {
                    if (appVersionInfo == null) {
                        // A null info is reported as a failed check, kept separate from the
                        // up-to-date case below.
                        Toast.makeText(activity, "检查更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        break;
                    } else if (appVersionInfo.getVersionCode() <= 91) {
                        Toast.makeText(activity, "已是最新版本 v1.7.8", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        LoginNavigator.showUpdateDialog(activity, appVersionInfo);
                        break;
                    }
                }
                break;
        }
    }
}
