/*
 * Click handler for a dialog button that runs an optional callback and then dismisses the dialog.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function0;
import v5.Intrinsics;

public final class DialogConfirmClickListener implements View.OnClickListener {
    public final int mode;
    public final Function0 callback;
    public final AlertDialog dialog;

    /**
     * Both mode values lead to the same behaviour in onClick.
     */
    public DialogConfirmClickListener(Function0 memoryCallback, AlertDialog appDialog, int i) {
        this.mode = i;
        this.callback = memoryCallback;
        this.dialog = appDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        Function0 memoryCallback = this.callback;
        AlertDialog appDialog = this.dialog;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(appDialog, "$dialog");
                // A null callback just dismisses; a non-null one runs before dismiss() is called.
                if (memoryCallback != null) {
                    memoryCallback.invoke();
                }
                appDialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(appDialog, "$dialog");
                if (memoryCallback != null) {
                    memoryCallback.invoke();
                }
                appDialog.dismiss();
                return;
        }
    }
}
