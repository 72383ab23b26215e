/*
 * Handles the buttons of the app update dialog, choosing the behaviour by the action code given at
 * construction and acting on the AppUpdateController passed with it. Most actions delegate to
 * UpdateDialogs helpers. The default action works directly on AppUpdater's shared download fields
 * under a lock on AppUpdater.INSTANCE. It cancels the running HTTP call and coroutine job, sets
 * the state to cancelled and posts a notification to the main handler. It then dismisses the
 * dialog.
 */
package com.teltavik.app.network;

import android.view.View;
import common.StateNotifyTask;
import connection.ActiveTask;
import kotlinx.coroutines.Job;
import okhttp3.Call;
import runtime.Intrinsics;
import update.UpdateDialogs;

/**
 * Click listener for the update dialog buttons.
 *
 * <p>Each action binds a different handler:
 * <ul>
 *   <li><b>0</b> — mark the install permission as requested and ask for it</li>
 *   <li><b>1</b> — install the downloaded package</li>
 *   <li><b>2, 4</b> — retry the download</li>
 *   <li><b>3</b> — close the dialog</li>
 *   <li><b>other</b> — cancel the running download, reset the state and close the dialog</li>
 * </ul></p>
 */
public final class UpdateDialogClickListener implements View.OnClickListener {

    public final int action;
    public final AppUpdateController updateSession;

    public UpdateDialogClickListener(AppUpdateController updateSession, int action) {
        this.action = action;
        this.updateSession = updateSession;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                AppUpdateController updateSession = this.updateSession;
                Intrinsics.checkNotNullParameter(updateSession, "$updateSession");
                // The flag is set before the permission request, so it is already true while that
                // request runs.
                updateSession.awaitingInstallPermission = true;
                UpdateDialogs.requestInstallPermission(updateSession);
                break;
            case 1:
                AppUpdateController updateSession2 = this.updateSession;
                Intrinsics.checkNotNullParameter(updateSession2, "$updateSession");
                UpdateDialogs.installPackage(updateSession2);
                break;
            case 2:
                AppUpdateController updateSession3 = this.updateSession;
                Intrinsics.checkNotNullParameter(updateSession3, "$updateSession");
                UpdateDialogs.retryDownload(updateSession3);
                break;
            case 3:
                AppUpdateController updateSession4 = this.updateSession;
                Intrinsics.checkNotNullParameter(updateSession4, "$updateSession");
                updateSession4.dialog.dismiss();
                break;
            case 4:
                AppUpdateController updateSession5 = this.updateSession;
                Intrinsics.checkNotNullParameter(updateSession5, "$updateSession");
                UpdateDialogs.retryDownload(updateSession5);
                break;
            default:
                AppUpdateController updateSession6 = this.updateSession;
                Intrinsics.checkNotNullParameter(updateSession6, "$updateSession");
                // The call, the job and the state are changed while holding AppUpdater.INSTANCE,
                // together relative to other code that locks on the same object.
                synchronized (AppUpdater.INSTANCE) {
                    Call call = AppUpdater.currentCall;
                    if (call != null) {
                        ((ActiveTask) call).cancel();
                    }
                    Job downloadJob = AppUpdater.downloadJob;
                    if (downloadJob != null) {
                        downloadJob.cancel(null);
                    }

                    // The job reference is cleared after cancelling it, so no cancelled job stays
                    // recorded.
                    AppUpdater.downloadJob = null;
                    // The value of the assignment, CANCELLED, is both stored as the shared state
                    // and sent to the main thread through StateNotifyTask.
                    DownloadState state = (DownloadState) (AppUpdater.state = DownloadState.CANCELLED);
                    AppUpdater.mainHandler.post(new StateNotifyTask(20, state));
                }
                // The dialog is dismissed outside the lock, after the state has already been set
                // to cancelled.
                updateSession6.dialog.dismiss();
                break;
        }
    }
}
