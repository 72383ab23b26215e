/*
 * Shows the result of a nickname change: a toast with the server message, or a default success or
 * failure text when there is none. On success the nickname is stored in AppPreferences, the
 * profile is refreshed through updateUserInfo, and the dialog is closed. On failure the dialog
 * stays open.
 */
package app.ui.callbacks;

import android.content.Context;
import android.widget.Toast;

import app.prefs.AppPreferences;

public final class RenameResultRunnable implements Runnable {
    public final ProfileFragment owner;
    public final String successMessage;
    public final boolean success;
    public final String newName;
    public final androidx.appcompat.app.AlertDialog dialog;

    public RenameResultRunnable(ProfileFragment owner, String successMessage, boolean success, String newName, androidx.appcompat.app.AlertDialog dialog) {
        this.owner = owner;
        this.successMessage = successMessage;
        this.success = success;
        this.newName = newName;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ProfileFragment fragment = owner;
        v5.s_2.i(fragment, "this$0");
        String nickname = newName;
        v5.s_2.i(nickname, "$newName");
        androidx.appcompat.app.AppCompatDialog dialogHandle = dialog;
        v5.s_2.i(dialogHandle, "$dialog");
        Context context = fragment.K();
        // A non-null message always wins, even on failure; only a null message falls back to the
        // text chosen by success.
        Toast.makeText(context, successMessage != null ? successMessage : success ? "修改成功" : "修改失败", Toast.LENGTH_SHORT).show();
        if (success) {
            // The nickname is saved before updateUserInfo runs, and the dialog closes last.
            AppPreferences.setUserNickname(nickname);
            fragment.updateUserInfo();
            dialogHandle.dismiss();
        }
    }
}
