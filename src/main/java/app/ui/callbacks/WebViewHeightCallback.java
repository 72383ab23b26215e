/*
 * Receives a page height as text from a WebView script evaluation and resizes the WebView to it,
 * scaled by heightRatio and capped at maxHeight. A missing, unparsable or non-positive height
 * leaves the view unchanged. A change from a known positive height is animated over 220 ms;
 * otherwise the height is set at once.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;
import n6.i_2;

public final class WebViewHeightCallback implements ValueCallback {
    public final float heightRatio;
    public final int maxHeight;
    public final WebView webView;

    public WebViewHeightCallback(float f, int i, WebView webView) {
        this.heightRatio = f;
        this.maxHeight = i;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String heightText = (String) obj;
        WebView webView = this.webView;
        Intrinsics.checkNotNullParameter(webView, "$webView");
        float contentHeight = 0.0f;
        if (heightText != null) {
            Float floatPart = null;
            // Parsing is tried only when i_2.a.b accepts the text, and a NumberFormatException
            // still falls back to 0.
            if (i_2.a.b(heightText)) {
                try {
                    floatPart = Float.valueOf(Float.parseFloat(heightText));
                } catch (NumberFormatException e) {
                }
            }
            contentHeight = floatPart != null ? floatPart.floatValue() : 0.0f;
        }
        if (contentHeight <= 0.0f) {
            return;
        }
        // Example: a content height of 1200 with ratio 1.5 gives 1800, reduced to maxHeight when
        // that is smaller; the cast drops any fraction.
        int newHeight = Math.min((int) (contentHeight * this.heightRatio), this.maxHeight);
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        Integer currentHeight = webView.getHeight();
        // A view that has not been laid out reports height 0, so the layout-params height is used
        // as the start instead.
        if (currentHeight.intValue() <= 0) {
            currentHeight = null;
        }
        int startHeight = currentHeight != null ? currentHeight.intValue() : layoutParams.height;
        // Animation needs a positive start that differs from the target. MATCH_PARENT and
        // WRAP_CONTENT are negative, so they fall through to a direct set, as does an equal
        // height.
        if (startHeight > 0 && startHeight != newHeight) {
            ValueAnimator animator = ValueAnimator.ofInt(startHeight, newHeight);
            animator.setDuration(220L);
            animator.setInterpolator(new DecelerateInterpolator(1.5f));
            animator.addUpdateListener(new LayoutHeightUpdater(layoutParams, webView, 1));
            animator.start();
            return;
        }
        layoutParams.height = newHeight;
        webView.setLayoutParams(layoutParams);
    }
}
