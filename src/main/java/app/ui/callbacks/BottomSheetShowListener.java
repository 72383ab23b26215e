/*
 * Makes a bottom-sheet dialog open fully expanded on a transparent container. Register it as the
 * dialog's show listener. On show it finds the sheet's container view. It clears that view's
 * background and forces its behavior into the expanded state.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.teltavik.app.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * The dialog is captured at construction, so one listener instance belongs to one dialog.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // This is the standard Material container that wraps the sheet content; when it is absent
        // (null) both steps below are skipped.
        View view = dialog.findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            // A ColorDrawable of color 0 is fully transparent, letting the content's own shape or
            // corners show through.
            view.setBackground(new ColorDrawable(0));
        }
        if (view != null) {
            // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full height
            // instead of the collapsed peek height.
            BottomSheetBehavior.from(view).setState(3);
        }
    }
}
