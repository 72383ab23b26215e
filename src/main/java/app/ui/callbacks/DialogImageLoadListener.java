/*
 * Resizes an image dialog once its picture has loaded. When the loader reports a drawable, the
 * listener scales the drawable's intrinsic size to fit inside maxWidth by maxHeight while keeping
 * its aspect ratio. It then posts a DialogResizeTask to the image view with that size and the
 * margin. It acts only if the fragment's secondDialog is still this dialog and the dialog is
 * showing. A failed load does nothing beyond the parameter check.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import loading.ImageLoadListener;
import runtime.RuntimeChecks;
import sources.LoadSource;
import targets.ImageTarget;

public final class DialogImageLoadListener implements ImageLoadListener {
    public final ChatFragment fragment;
    public final Dialog dialog;
    public final int maxWidth;
    public final int maxHeight;
    public final ImageView imageView;
    public final int margin;

    public DialogImageLoadListener(int maxWidth, int maxHeight, int margin, Dialog dialog, ImageView imageView, ChatFragment fragment) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.imageView = imageView;
        this.margin = margin;
    }

    @Override // loading.ImageLoadListener
    public final void onLoaded(Object obj, Object model, ImageTarget target, LoadSource dataSource) {
        Drawable drawable = (Drawable) obj;
        RuntimeChecks.checkParameter(model, "model");
        RuntimeChecks.checkParameter(target, "target");
        RuntimeChecks.checkParameter(dataSource, "dataSource");
        Dialog dialog = this.fragment.secondDialog;
        Dialog dialog2 = this.dialog;
        // only resize while this dialog is still the one on screen
        if (dialog == dialog2 && dialog2.isShowing()) {
            // Android reports -1 for a drawable with no intrinsic size, so values below 1 are
            // raised to 1 and the divisions below never divide by zero.
            int intrinsicWidth = drawable.getIntrinsicWidth();
            if (intrinsicWidth < 1) {
                intrinsicWidth = 1;
            }
            int intrinsicHeight = drawable.getIntrinsicHeight();
            if (intrinsicHeight < 1) {
                intrinsicHeight = 1;
            }
            // The smaller ratio makes both sides fit. For example, a 2000x1000 image in an 800x800
            // box gives min(0.4, 0.8) = 0.4 and a size of 800x400. Small images are scaled up in
            // the same way.
            float min = Math.min((float) this.maxWidth / (float) intrinsicWidth, (float) this.maxHeight / (float) intrinsicHeight);
            int i = (int) (intrinsicWidth * min);
            // Truncation can give 0 for a very thin image, so each side is kept at 1 or more.
            if (i < 1) {
                i = 1;
            }
            int i2 = (int) (intrinsicHeight * min);
            if (i2 < 1) {
                i2 = 1;
            }
            // Posting to the image view runs the resize on its UI thread after the current work.
            this.imageView.post(new DialogResizeTask(i, this.margin, i2, this.dialog, this.imageView, this.fragment));
        }
    }

    @Override // loading.ImageLoadListener
    public final void onLoadFailed(ImageTarget target) {
        RuntimeChecks.checkParameter(target, "target");
    }
}
