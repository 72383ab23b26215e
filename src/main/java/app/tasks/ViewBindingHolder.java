/*
 * Keeps the card's root, image and name views in final fields filled once by the constructor, so
 * code that shows a payment method sets image and name directly. getRoot returns the root that was
 * passed in.
 */
package app.tasks;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of layout item_payment_method (one payment-method card), built by ActionRunnable
 * 22. The last constructor argument is the merged binding's layout kind (25 for this layout).
 */
public final class ViewBindingHolder {
    public final LinearLayout root;
    public final ImageView image;
    public final TextView name;
    public final int kind;

    public ViewBindingHolder(LinearLayout root, ImageView image, TextView name, int kind) {
        this.root = root;
        this.image = image;
        this.name = name;
        this.kind = kind;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
