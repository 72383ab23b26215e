/*
 * Holds the row's root and its two text views in final fields set once by the constructor, so list
 * code reaches tvTitle and tvStatus directly instead of searching the view tree. getRoot returns
 * the same LinearLayout that was passed in.
 */
package app.tasks;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of layout item_chapter (one row of the chapter list), under the name R8 gave it.
 * The last constructor argument is the merged-class kind (24 for this layout).
 */
public final class LayoutSplit {
    public final int kind;
    public final LinearLayout root;
    public final TextView tvStatus;
    public final TextView tvTitle;

    public LayoutSplit(LinearLayout root, TextView tvStatus, TextView tvTitle, int kind) {
        this.kind = kind;
        this.root = root;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
