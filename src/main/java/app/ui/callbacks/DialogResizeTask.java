/*
 * Resizes an image preview dialog once its size is known. The task is meant to be posted to a view
 * or handler. When it runs it checks that the dialog is still the fragment's current secondDialog
 * and is still showing. Only then does it set the image view to width by height. It then sizes the
 * dialog window larger by padding in each direction.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class DialogResizeTask implements Runnable {

    public final ChatFragment fragment;
    public final Dialog dialog;
    public final ImageView imageView;
    public final int width;
    /**
     * Added to both the width and the height of the window, not to each side.
     */
    public final int padding;
    public final int height;

    public DialogResizeTask(int width, int padding, int height, Dialog dialog, ImageView imageView, ChatFragment fragment) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.imageView = imageView;
        this.width = width;
        this.padding = padding;
        this.height = height;
    }

    @Override
    public final void run() {
        ChatFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");

        // Guards against stale runs: if another dialog has replaced this one in secondDialog, or
        // this one was dismissed, the resize is dropped.
        if (fragment.secondDialog == dialog && dialog.isShowing()) {
            View imageView = this.imageView;

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            int newWidth = width;
            layoutParams.width = newWidth;
            int newHeight = height;
            layoutParams.height = newHeight;
            // The same LayoutParams object is reassigned so the view is asked to lay out again
            // with the new size.
            imageView.setLayoutParams(layoutParams);

            Window window = dialog.getWindow();
            if (window != null) {
                int pad = padding;
                // For example, width 800, height 600 and padding 48 give an 800x600 image inside
                // an 848x648 window; a dialog without a window keeps its size.
                window.setLayout(newWidth + pad, newHeight + pad);
            }
        }
    }
}
