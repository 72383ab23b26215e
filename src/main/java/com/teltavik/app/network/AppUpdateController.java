/*
 * Holds the state of one app-update flow: the version info, the dialog with its progress bar and
 * three text views, an observer, the downloaded APK file and three progress flags. Only the
 * constructor and the listener getter hold logic. Every other field is public and is read and
 * written by code outside this class, so the flags and apkFile act as shared mutable state for
 * whoever drives the update.
 */
package com.teltavik.app.network;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltavik.app.model.AppVersionInfo;

import java.io.File;
import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;
import dialogs.TaskDialog;

public final class AppUpdateController {
    public final AppVersionInfo updateInfo;
    public final TaskDialog dialog;
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final TextView sizeText;
    public final TextView actionText;
    public UpdateStateObserver listener;
    /**
     * Kept as a weak reference so the controller does not stop the activity from being garbage
     * collected; any reader must cope with get() returning null once the activity is gone.
     */
    public final WeakReference activityRef;
    public File apkFile;
    /**
     * installStarted, downloading and awaitingInstallPermission start false; apkFile stays null
     * until a file exists.
     */
    public boolean installStarted;
    public boolean downloading;
    public boolean awaitingInstallPermission;
    public AppUpdateController(
            Activity activity,
               AppVersionInfo info,
               TaskDialog dialog,
               ProgressBar progressBar,
               TextView statusText,
               TextView sizeText,
               TextView actionText
    ) {
        // Only activity and info are null-checked; dialog and the views are stored as given, null
        // included.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(info, "info");

        this.updateInfo = info;
        this.dialog = dialog;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.sizeText = sizeText;
        this.actionText = actionText;

        this.activityRef = new WeakReference<Activity>(
                activity
        );
    }
    /**
     * The listener has no default value, so calling this before listener is assigned throws an
     * uninitialized-property exception rather than returning null.
     */
    public final UpdateStateObserver getListener() {
        UpdateStateObserver l =
                this.listener;
        if (l != null) return l;
        Intrinsics.throwUninitializedPropertyAccessException(
                "listener"
        );
        throw null;
    }
}
