/*
 * Dismiss listener in which the mode decides how the two stored objects are cast and cleaned up.
 * Modes 0 and 1 treat the target as a ChatFragment and the extra as the dialog just dismissed.
 * They clear the fragment's secondDialog or firstDialog field only if it still points at that same
 * dialog. Any other mode treats the objects as an update controller and its activity. It removes
 * the controller's observer from AppUpdater, clears the shared active-update reference if it
 * refers to this controller, and unpauses a MainActivity.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.teltavik.app.network.AppUpdateController;
import com.teltavik.app.network.AppUpdater;
import com.teltavik.app.network.UpdateStateObserver;
import com.teltavik.app.ui.MainActivity;

import java.lang.ref.Reference;

import v5.Intrinsics;
import x1.LoginNavigator;

public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    public final int mode;
    /**
     * Must be a ChatFragment for modes 0 and 1 and an AppUpdateController otherwise, or onDismiss
     * throws ClassCastException.
     */
    public final Object target;
    public final Object extra;

    public DialogDismissListener2(Object obj, int i, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.mode;
        Object obj = this.extra;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) obj2;
                Dialog dialog = (Dialog) obj;
                int i2 = ChatFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Identity check so that a newer dialog, stored after this one was shown, is not
                // forgotten when this older one finishes dismissing.
                if (chatFragment.secondDialog == dialog) {
                    chatFragment.secondDialog = null;
                }
                return;
            case 1:
                ChatFragment chatFragment2 = (ChatFragment) obj2;
                Dialog dialog2 = (Dialog) obj;
                int i3 = ChatFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(chatFragment2, "this$0");
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                if (chatFragment2.firstDialog == dialog2) {
                    chatFragment2.firstDialog = null;
                }
                return;
            default:
                AppUpdateController appUpdateController = (AppUpdateController) obj2;
                Activity activity = (Activity) obj;
                Intrinsics.checkNotNullParameter(appUpdateController, "$updateSession");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                AppUpdater appUpdater = AppUpdater.INSTANCE;
                UpdateStateObserver updateStateObserverF = appUpdateController.getListener();
                // Removes this session's observer from the shared listener collection.
                AppUpdater.listeners.remove(updateStateObserverF);
                Reference reference = LoginNavigator.activeUpdateRef;
                // Compared by identity, so a different session that has since become active keeps
                // its reference.
                if ((reference != null ? (AppUpdateController) reference.get() : null) == appUpdateController) {
                    LoginNavigator.activeUpdateRef = null;
                }
                // Activities other than MainActivity are left unchanged.
                MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                if (mainActivity != null) {
                    mainActivity.paused = false;
                }
                return;
        }
    }
}
