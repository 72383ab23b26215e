/*
 * Click handler for a dialog's positive button that passes the input field's current text,
 * together with the dialog, to a callback.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import g6.TextCallback;
import v5.Intrinsics;

public final class PositiveClickListener implements View.OnClickListener {
    public final TextCallback onPositive;
    public final EditText input;
    public final AlertDialog dialog;

    public PositiveClickListener(TextCallback textCallback, EditText editText, AlertDialog appDialog) {
        this.onPositive = textCallback;
        this.input = editText;
        this.dialog = appDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextCallback textCallback = this.onPositive;
        Intrinsics.checkNotNullParameter(textCallback, "$onPositive");
        AlertDialog appDialog = this.dialog;
        Intrinsics.checkNotNullParameter(appDialog, "$dialog");
        // The dialog is not dismissed here, so the callback decides whether it closes.
        textCallback.invoke(this.input.getText().toString(), appDialog);
    }
}
