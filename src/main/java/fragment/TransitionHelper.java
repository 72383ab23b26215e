// Library name: androidx.fragment.app.FragmentTransitionImpl (invented name). Its getBoundsOnScreen is a protected instance method, so this static form (as R8 left it) computes the same rectangle from the public View API.
package fragment;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

public final class TransitionHelper {
    private TransitionHelper() {
    }

    /** The view's bounds on screen, transforms of the view and its ancestors included. */
    public static void getBoundsOnScreen(View view, Rect epicenter) {
        // A detached view has no screen position, so epicenter is left exactly as the caller
        // passed it.
        if (!view.isAttachedToWindow()) {
            return;
        }
        RectF rect = new RectF();
        rect.set(0, 0, view.getWidth(), view.getHeight());
        view.getMatrix().mapRect(rect);
        rect.offset(view.getLeft(), view.getTop());
        ViewParent parent = view.getParent();
        // Each ancestor is undone in turn: remove its scroll, apply its matrix, add its position;
        // the loop stops at the first parent that is not a View.
        while (parent instanceof View) {
            View parentView = (View) parent;
            rect.offset(-parentView.getScrollX(), -parentView.getScrollY());
            parentView.getMatrix().mapRect(rect);
            rect.offset(parentView.getLeft(), parentView.getTop());
            parent = parentView.getParent();
        }
        int[] location = new int[2];
        // Adding the root's screen location turns window coordinates into screen coordinates. For
        // a 100x50 view at (10,20) in a root view scrolled down 30 whose screen location is
        // (0,63), with identity matrices, the rect goes (10,20,110,70), then (10,-10,110,40) after
        // the scroll, then (10,53,110,103).
        view.getRootView().getLocationOnScreen(location);
        rect.offset(location[0], location[1]);
        epicenter.set(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right),
                Math.round(rect.bottom));
    }
}
