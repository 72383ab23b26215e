/*
 * Posted task that asks a WebView for its document height through JavaScript and passes the
 * result, together with its scale and index, to WebViewHeightCallback.
 */
package app.ui.callbacks;

import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 读取 WebView 页面的滚动高度，并交给 WebViewHeightCallback 处理
 */
public final class ScrollHeightRunnable implements Runnable {

    public final WebView webView;
    public final int index;
    public final float scale;

    public ScrollHeightRunnable(float scale, int index, WebView webView) {
        this.webView = webView;
        this.index = index;
        this.scale = scale;
    }

    @Override
    public final void run() {
        WebView webView = this.webView;
        Intrinsics.checkNotNullParameter(webView, "$webView");
        // If the WebView is detached, no script runs and the callback is never called.
        if (webView.isAttachedToWindow()) {
            // The script falls back to body.scrollHeight when documentElement.scrollHeight is 0.
            webView.evaluateJavascript(
                    "(function(){ return document.documentElement.scrollHeight || document.body.scrollHeight; })();",
                    new WebViewHeightCallback(this.scale, this.index, webView));
        }
    }
}
