/*
 * Two-argument result callback for a nickname change: it receives the success flag and the
 * server's message. If owner.f() returns an Activity, it runs a RenameResultRunnable with the new
 * name and the dialog on that UI thread. Otherwise the result is dropped and the dialog stays as
 * it is.
 */
package app.ui.callbacks;

import android.app.Activity;

public final class ProfileFragmentDialogAction extends kotlin.jvm.internal.Lambda implements g6.p_2 {
    public final ProfileFragment owner;
    public final String newName;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ProfileFragmentDialogAction(ProfileFragment owner, String newName, androidx.appcompat.app.AlertDialog dialog) {
        super(2);
        this.owner = owner;
        this.newName = newName;
        this.dialog = dialog;
    }

    @Override
    public final Object h(Object successValue, Object messageValue) {
        boolean success = ((Boolean) successValue).booleanValue();
        String message = (String) messageValue;
        Activity activity = owner.f();
        if (activity != null) {
            activity.runOnUiThread(new RenameResultRunnable(owner, message, success, newName, dialog));
        }
        return u5.i_2.a;
    }
}
