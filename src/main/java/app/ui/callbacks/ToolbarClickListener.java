/*
 * Handles clicks on the feed screen, with mode choosing the action on the FeedFragment. Modes 0
 * and 1 refresh the hot or latest section only when that section is current and animated is set,
 * clearing the search query first. Mode 2 opens the search input dialog and marks the host
 * MainActivity's search dialog as open, clearing the mark on dismiss. Any other mode hides the
 * loading view, resets paging and refreshes the list.
 */
package app.ui.callbacks;

import android.content.Context;
import android.view.View;

import com.teltavik.app.R;
import com.teltavik.app.ui.MainActivity;

import bindings.ListBinding;
import app.core.DialogCallback;
import android.app.Activity;
import support.Intrinsics;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final FeedFragment owner;

    public ToolbarClickListener(FeedFragment feedFragment, int mode) {
        this.mode = mode;
        this.owner = feedFragment;
    }

    @Override
    public final void onClick(View v) {
        int i = this.mode;
        FeedFragment feedFragment = this.owner;
        switch (i) {
            case 0: {
                int marker = FeedFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(feedFragment, "this$0");
                // Tapping the section already shown acts as a refresh; a tap on another section,
                // or one while animated is false, is ignored here.
                if (Intrinsics.areEqual(feedFragment.section, "hot") && feedFragment.animated) {
                    feedFragment.searchQuery = "";
                    // The empty query and the paging reset are both in place before refreshList
                    // runs.
                    feedFragment.resetPaging();
                    feedFragment.refreshList();
                    return;
                }
                return;
            }
            case 1: {
                int marker = FeedFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(feedFragment, "this$0");
                if (Intrinsics.areEqual(feedFragment.section, "latest") && feedFragment.animated) {
                    feedFragment.searchQuery = "";
                    feedFragment.resetPaging();
                    feedFragment.refreshList();
                    return;
                }
                return;
            }
            case 2: {
                int marker = FeedFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(feedFragment, "this$0");
                Activity host = feedFragment.getHostActivity();
                MainActivity activity;
                // A host that is not a MainActivity leaves activity null, so neither the open flag
                // nor its reset on dismiss touches any activity.
                if (host instanceof MainActivity) {
                    activity = (MainActivity) host;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    activity.searchDialogOpen = true;
                }
                // The dialog is built from the fragment's context and strings. DialogCallback with
                // code 1 receives the result, and DialogDismissListener kind 0 clears
                // searchDialogOpen however the dialog closes.
                Context context = feedFragment.requireContext();
                String title = feedFragment.getString(R.string.home_search_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String hint = feedFragment.getString(R.string.hint_search);
                String query = feedFragment.searchQuery;
                String confirmText = feedFragment.getString(R.string.action_search);
                Intrinsics.checkNotNullExpressionValue(confirmText, "getString(...)");
                String cancelText = feedFragment.getString(R.string.action_cancel);
                Intrinsics.checkNotNullExpressionValue(cancelText, "getString(...)");
                // The current searchQuery pre-fills the dialog.
                DialogUtils.showInputDialog(context, title, query, hint, confirmText, cancelText, new DialogCallback(feedFragment, 1))
                        .setOnDismissListener(new DialogDismissListener(0, activity));
                return;
            }
            default: {
                int marker = FeedFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(feedFragment, "this$0");
                ListBinding listBinding = feedFragment.binding;
                // The check throws when binding is null.
                Intrinsics.checkNotNull(listBinding);
                // This mode always reloads, without the section and animated checks of modes 0 and
                // 1.
                listBinding.loadingView.setVisibility(View.GONE);
                feedFragment.resetPaging();
                feedFragment.refreshList();
                return;
            }
        }
    }
}
