/*
 * Click handler that dismisses its dialog; every mode does the same.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.view.View;

import v5.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    /**
     * The dialog must be non-null: onClick checks it and throws before dismissing otherwise.
     */
    public DismissDialogClickListener(Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                int i2 = ChatFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                int i3 = ChatFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
