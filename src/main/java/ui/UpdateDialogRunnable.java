package ui;

import android.app.Activity;

import com.teltavik.app.model.AppVersionInfo;

/** Shows the update dialog for a version on the UI thread (ResultHandler mode 0). */
public final class UpdateDialogRunnable implements Runnable {
    public final Activity activity;
    public final AppVersionInfo info;
    public final Object refresh;
    public final Object callback;
    public final int kind;

    public UpdateDialogRunnable(Activity activity, AppVersionInfo info, Object refresh, Object callback, int kind) {
        this.activity = activity;
        this.info = info;
        this.refresh = refresh;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        update.UpdateDialogs.showUpdateDialog(activity, info);
    }
}
