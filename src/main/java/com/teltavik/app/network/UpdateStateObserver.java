/*
 * Reflects download state changes in the widgets of one update dialog. The controller is held
 * weakly. Each state is ignored unless the controller still exists, is the one in
 * UpdateDialogs.activeUpdateRef, has its dialog showing and is downloading. Preparing and progress
 * states drive the progress bar and the status text. A ready state records the file and starts
 * installation at most once, first requesting install permission when the package manager does not
 * allow installs. A failure, or a cancel during a forced update, shows an error.
 */
package com.teltavik.app.network;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.teltavik.app.R;
import runtime.Intrinsics;
import update.UpdateDialogs;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.ranges.RangesKt;

/**
 * Applies download state changes to the update dialog of the session it refers to,
 * as long as that session is still the active one and its dialog is showing.
 */
public final class UpdateStateObserver {

    /**
     * Because the controller is held weakly, states are dropped once the controller has been
     * collected.
     */
    public final WeakReference updateSessionRef;

    public UpdateStateObserver(WeakReference updateSessionRef) {
        this.updateSessionRef = updateSessionRef;
    }

    public final void onStateChanged(Intrinsics state) {
        Reference updateSessionRef = this.updateSessionRef;
        Intrinsics.checkNotNullParameter(updateSessionRef, "$updateSessionRef");
        Intrinsics.checkNotNullParameter(state, "state");
        AppUpdateController updateSession = (AppUpdateController) updateSessionRef.get();
        if (updateSession == null) return;
        Reference ref = UpdateDialogs.activeUpdateRef;
        AppUpdateController current = (ref != null) ? (AppUpdateController) ref.get() : null;
        // A replaced controller, a hidden dialog or a session that is not downloading ignores
        // every state.
        if (current != updateSession || !updateSession.dialog.isShowing() || !updateSession.downloading) {
            return;
        }
        if (Intrinsics.areEqual(state, DownloadState.IDLE)) {
            return;
        }
        // Preparing shows an indeterminate bar, because no sizes are known yet.
        if (Intrinsics.areEqual(state, DownloadState.PREPARING)) {
            updateSession.progressBar.setVisibility(View.VISIBLE);
            updateSession.progressBar.setIndeterminate(true);
            updateSession.statusText.setVisibility(View.VISIBLE);
            updateSession.statusText.setText("正在准备下载…");
            return;
        }
        Reference activityRef = updateSession.activityRef;
        if (state instanceof DownloadProgress) {
            DownloadProgress progress = (DownloadProgress) state;
            updateSession.progressBar.setVisibility(View.VISIBLE);
            updateSession.statusText.setVisibility(View.VISIBLE);
            long totalBytes = progress.totalBytes;
            long downloadedBytes = progress.downloadedBytes;
            if (totalBytes > 0L) {
                // The percentage is computed in long and clamped to 0 to 100. For example, 5242880
                // of 10485760 bytes gives 100 × 5242880 / 10485760 = 50.
                int percent = (int) RangesKt.coerceIn(100L * downloadedBytes / totalBytes, 0L, 100L);
                updateSession.progressBar.setIndeterminate(false);
                updateSession.progressBar.setProgress(percent);
                // If the activity has been collected, the status text is set to null.
                Context context = (Activity) activityRef.get();
                updateSession.statusText.setText(context != null
                        ? context.getString(R.string.app_update_downloading_progress,
                        UpdateDialogs.formatSize(downloadedBytes), UpdateDialogs.formatSize(totalBytes), percent)
                        : null);
            } else {
                // An unknown size (total of 0 or less) switches to an indeterminate bar and shows
                // only the downloaded amount.
                updateSession.progressBar.setIndeterminate(true);
                Context context = (Activity) activityRef.get();
                updateSession.statusText.setText(context != null
                        ? context.getString(R.string.app_update_downloading, UpdateDialogs.formatSize(downloadedBytes))
                        : null);
            }
        } else if (state instanceof ReadyState) {
            ReadyState ready = (ReadyState) state;
            // The file is stored on the controller, and the existence check below reads it from
            // there.
            updateSession.apkFile = ready.file;
            updateSession.progressBar.setVisibility(View.VISIBLE);
            updateSession.progressBar.setIndeterminate(false);
            updateSession.progressBar.setProgress(100);
            updateSession.statusText.setVisibility(View.VISIBLE);
            updateSession.statusText.setText("下载及校验完成，正在打开安装程序…");
            updateSession.sizeText.setVisibility(View.GONE);
            updateSession.actionText.setVisibility(View.GONE);
            // installStarted makes installation start only once per controller. It is set even
            // when the activity is gone, so a later ReadyState does not start installation again.
            if (!updateSession.installStarted) {
                updateSession.installStarted = true;
                Context context = (Activity) activityRef.get();
                if (context != null) {
                    File apkFile = updateSession.apkFile;
                    if (apkFile != null && apkFile.isFile()) {
                        // Without install permission, awaitingInstallPermission is set and the
                        // permission is requested instead of installing.
                        if (!context.getPackageManager().canRequestPackageInstalls()) {
                            updateSession.awaitingInstallPermission = true;
                            updateSession.statusText.setText("需要允许本应用安装未知应用，授权后将继续安装。");
                            UpdateDialogs.requestInstallPermission(updateSession);
                        } else {
                            UpdateDialogs.installPackage(updateSession);
                        }
                    } else {
                        // A missing or non-regular file shows an error instead of installing.
                        UpdateDialogs.showError(updateSession, "安装包已丢失，请重新下载");
                    }
                }
            }
        } else if (state instanceof FailedState) {
            FailedState failed = (FailedState) state;
            UpdateDialogs.showError(updateSession, failed.message);
        } else if (Intrinsics.areEqual(state, DownloadState.CANCELLED) && updateSession.updateInfo.getForceUpdate()) {
            UpdateDialogs.showError(updateSession, "下载已中断");
        }
    }
}
