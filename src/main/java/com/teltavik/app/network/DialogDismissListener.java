/*
 * Click listener that dismisses the dialog it was built with. The index picks a branch of the
 * switch, but every branch, including the default for any other value, runs the same dismiss, so
 * any int gives the same result.
 */
package com.teltavik.app.network;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import dialogs.TaskDialog;
import dialogs.TaskDialogBase;

public final class DialogDismissListener implements View.OnClickListener {
    public final int index;
    public final TaskDialog dialog;

    public DialogDismissListener(TaskDialog dialog, int i) {
        this.index = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        int i = this.index;
        TaskDialogBase dialog = this.dialog;
        switch (i) {
            case 0:
                // The check runs before dismiss, so a null dialog fails here with a null-parameter
                // exception.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
        }
    }
}
