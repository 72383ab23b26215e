// Library name: androidx.appcompat.app.AlertDialog.Builder (invented name); a subclass of it.
package compat;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Keeps the theme and view it was given so that create() can return an AppDialog rather than the
 * base builder's dialog.
 */
public class DialogBuilder extends AlertDialog.Builder {
    /** P (AlertParams, package-private in appcompat): only the cancelable flag is used. */
    public final DialogParams params = new DialogParams();
    /**
     * The theme id from the constructor, reused for the dialog.
     */
    private final int theme;
    /**
     * create() applies only this view and params.cancelable to the dialog it builds.
     */
    private View view;

    public DialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        this.theme = themeResId;
    }

    @Override
    public DialogBuilder setView(View view) {
        // The base builder gets the view as well, so both keep the same view.
        super.setView(view);
        this.view = view;
        return this;
    }

    /**
     * Builder.create() can only return a plain AlertDialog, so the AppDialog is made here the
     * way create() makes its dialog: same themed context and theme, the view, then the
     * cancelable flag (which also enables cancel on touch outside).
     */
    @Override
    public AppDialog create() {
        AppDialog dialog = new AppDialog(getContext(), theme);
        if (view != null) {
            // With no view set, the dialog gets no custom content.
            dialog.setView(view);
        }
        dialog.setCancelable(params.cancelable);
        if (params.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }
}
