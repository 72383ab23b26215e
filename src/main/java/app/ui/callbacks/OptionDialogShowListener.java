/*
 * Prepares an OptionDialog when it is shown. It makes the window background transparent and sets
 * the width to the screen width less 32dp, capped at 520dp, with height wrapping the content. It
 * then gives each current child of the options layout an OptionSelectListener carrying that
 * child's position. Children added after the dialog is shown get no listener from this code.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.LinearLayout;

import app.tasks.OptionDialog;
import g6.Function1;
import v5.Intrinsics;

public final class OptionDialogShowListener implements DialogInterface.OnShowListener {

public final OptionDialog dialog;

public final Context context;

public final LinearLayout options;

public final Function1 onOptionSelected;

public OptionDialogShowListener(OptionDialog dialog, Context context, LinearLayout options, MuteConfirmAction onOptionSelected) {
    this.dialog = dialog;
    this.context = context;
    this.options = options;
    this.onOptionSelected = onOptionSelected;
}

@Override
public final void onShow(DialogInterface dialogInterface) {
    Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
    Intrinsics.checkNotNullParameter(this.context, "$context");
    Intrinsics.checkNotNullParameter(this.onOptionSelected, "$onOptionSelected");
    Window window = this.dialog.getWindow();
    // getWindow may return null, in which case the background and size steps are skipped.
    if (window != null) {
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }
    DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
    float density = displayMetrics.density;
    // Screen width minus 32dp of margin, capped at 520dp.
    int min = Math.min(displayMetrics.widthPixels - ((int) (32.0f * density)), (int) (density * 520.0f));
    Window dialogWindow = this.dialog.getWindow();
    if (dialogWindow != null) {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. With density 3 and a 1080px-wide screen, the
        // width is min(1080 − 96, 1560) = 984px.
        dialogWindow.setLayout(min, -2);
    }
    LinearLayout linearLayout = this.options;
    int childCount = linearLayout.getChildCount();
    for (int i = 0; i < childCount; i++) {
        // The index passed is the child's position in the layout, so the option order matches the
        // child order.
        linearLayout.getChildAt(i).setOnClickListener(new OptionSelectListener(this.onOptionSelected, i, this.dialog));
    }
}
}
