/*
 * Click listener for one option row: it reports the row's fixed index to the callback and then
 * dismisses the dialog.
 */
package app.ui.callbacks;

import android.view.View;

import app.tasks.ActionDialog;
import android.content.DialogInterface;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** OptionSelector: 选项项点击 */
public final class OptionSelectListener implements android.view.View.OnClickListener {
    public final Function1 onOptionSelected;
    public final int index;
    public final ActionDialog dialog;

    public OptionSelectListener(Function1 onOptionSelected, int index,
                                ActionDialog dialog) {
        this.onOptionSelected = onOptionSelected;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Function1 onOptionSelected = this.onOptionSelected;
        Intrinsics.checkNotNullParameter(onOptionSelected, "$onOptionSelected");
        DialogInterface dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The callback runs before dismiss, so it sees the dialog still open; the int index is
        // boxed to an Integer.
        onOptionSelected.invoke(this.index);
        dialog.dismiss();
    }
}
