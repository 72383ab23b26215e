/*
 * On each animation frame, writes the animator's current int value into the captured layout params
 * as the height and applies them to the view again.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * R8-merged animator-update lambda; kind 1 (WebViewHeightCallback, the only kind the code makes)
 * applies the animated height to the captured layout params and hands them back to the view.
 */
public final class LayoutHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams layoutParams;
    public final View view;
    public final int kind;

    public LayoutHeightUpdater(ViewGroup.LayoutParams layoutParams, View view, int kind) {
        this.layoutParams = layoutParams;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be an Integer, as ValueAnimator.ofInt gives, or the cast throws.
        layoutParams.height = (Integer) animator.getAnimatedValue();
        // Changing the params object alone does not trigger a layout; setLayoutParams makes the
        // view request one with the new height.
        view.setLayoutParams(layoutParams);
    }
}
