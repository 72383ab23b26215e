/*
 * Holds the views of one book cell: cover frame, cover image and its progress spinner, latest text
 * and title. The constructor stores its arguments as given, with no lookups or checks. Nothing
 * here reads kind; it is only carried for whoever built the binding.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * View binding of layout item_book_grid (one book cell of the feed and the bookshelf). The last
 * constructor argument is the merged-class kind (2 for this layout).
 */
public final class ItemBookGridBinding {
    public final int kind;
    public final LinearLayout root;
    public final FrameLayout coverFrame;
    public final ImageView ivCover;
    public final ProgressBar progressCover;
    public final TextView tvLatest;
    public final TextView tvTitle;

    /**
     * tvLatest and tvTitle share a type, so a swapped pair compiles silently.
     */
    public ItemBookGridBinding(LinearLayout root, FrameLayout coverFrame, ImageView ivCover, ProgressBar progressCover, TextView tvLatest, TextView tvTitle, int kind) {
        this.kind = kind;
        this.root = root;
        this.coverFrame = coverFrame;
        this.ivCover = ivCover;
        this.progressCover = progressCover;
        this.tvLatest = tvLatest;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
