/*
 * Dialog dismiss listener whose kind code decides what owner is and what gets reset. Kind 0 clears
 * searchDialogOpen on a MainActivity that may be null, kind 1 clears logoutDialogOpen on a
 * MainActivity that must be non-null, and any other kind invokes owner as a Function0 when it is
 * not null.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.teltavik.app.ui.MainActivity;

import kotlin.jvm.functions.Function0;
import support.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;

    public DialogDismissListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0: {
                MainActivity activity = (MainActivity) obj;
                int marker = FeedFragment.INIT_MARKER;
                // This is null when the search dialog was opened from a host that is not a
                // MainActivity, which ToolbarClickListener passes through as is.
                if (activity != null) {
                    activity.searchDialogOpen = false;
                }
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) obj;
                int marker = MainActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.logoutDialogOpen = false;
                return;
            }
            default: {
                Function0 callback = (Function0) obj;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
        }
    }
}
