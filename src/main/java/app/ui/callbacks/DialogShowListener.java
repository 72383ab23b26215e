/*
 * Styles a dialog when it is shown. It makes the window background transparent and sizes the
 * window to the screen width minus 32 dp of margin, capped at 520 dp, with wrap-content height.
 * Mode 1 also asks for the soft keyboard to be visible. Modes 0 and 2 apply only the styling, and
 * any other mode applies it too, reading the display metrics from the context cast to an Activity.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import v5.Intrinsics;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final AlertDialog dialog;
    /**
     * For modes other than 0 to 2 this must be an Activity, or the cast in onShow throws
     * ClassCastException.
     */
    public final Context context;

    public DialogShowListener(AlertDialog appDialog, Context context, int i) {
        this.mode = i;
        this.dialog = appDialog;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.mode;
        Dialog dialog = this.dialog;
        Context context = this.context;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(context, "$context");
                // getWindow() can return null, so each window step is guarded on its own.
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                // Density converts the dp constants below to pixels; each product is truncated
                // toward zero by the int cast.
                float f = displayMetrics.density;
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    // Worked example: at density 2.0 on a 1080 px wide screen, 1080 - 64 = 1016
                    // and 520 * 2 = 1040, so the width is 1016; on a 1600 px screen it caps at
                    // 1040. The -2 height is WRAP_CONTENT.
                    window2.setLayout(Math.min(displayMetrics.widthPixels - ((int) (32 * f)), (int) (520 * f)), -2);
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(context, "$context");
                Window window3 = dialog.getWindow();
                if (window3 != null) {
                    window3.setBackgroundDrawableResource(android.R.color.transparent);
                }
                DisplayMetrics displayMetrics2 = context.getResources().getDisplayMetrics();
                float f2 = displayMetrics2.density;
                Window window4 = dialog.getWindow();
                if (window4 != null) {
                    window4.setLayout(Math.min(displayMetrics2.widthPixels - ((int) (32 * f2)), (int) (520 * f2)), -2);
                }
                Window window5 = dialog.getWindow();
                if (window5 != null) {
                    // Requests that the soft keyboard be shown while this window has focus; only
                    // mode 1 does this.
                    window5.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(context, "$context");
                Window window6 = dialog.getWindow();
                if (window6 != null) {
                    window6.setBackgroundDrawableResource(android.R.color.transparent);
                }
                DisplayMetrics displayMetrics3 = context.getResources().getDisplayMetrics();
                float f3 = displayMetrics3.density;
                Window window7 = dialog.getWindow();
                if (window7 != null) {
                    window7.setLayout(Math.min(displayMetrics3.widthPixels - ((int) (32 * f3)), (int) (520 * f3)), -2);
                }
                break;
            default:
                // The cast runs before the null checks, so a context that is not an Activity fails
                // here.
                Activity activity = (Activity) context;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Window window8 = dialog.getWindow();
                if (window8 != null) {
                    window8.setBackgroundDrawableResource(android.R.color.transparent);
                }
                DisplayMetrics displayMetrics4 = activity.getResources().getDisplayMetrics();
                float f4 = displayMetrics4.density;
                Window window9 = dialog.getWindow();
                if (window9 != null) {
                    window9.setLayout(Math.min(displayMetrics4.widthPixels - ((int) (32 * f4)), (int) (520 * f4)), -2);
                }
                break;
        }
    }
}
