/*
 * WebViewClient that sends every navigation to DialogUtils.openUrl instead of loading it in place.
 * After each page finishes, it schedules several height measurements by ScrollHeightRunnable using
 * the stored scale and limit.
 */
package app.ui.callbacks;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class RetryWebViewClient extends WebViewClient {
    public final Context context;
    public final int retryLimit;
    public final float scale;

    public RetryWebViewClient(Context context, int retryLimit, float f) {
        this.context = context;
        this.retryLimit = retryLimit;
        this.scale = f;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        Uri url = request != null ? request.getUrl() : null;
        DialogUtils.openUrl(this.context, url != null ? url.toString() : null);
        // Returning true tells the WebView the navigation is handled, so the WebView itself does
        // not load the page; a null request passes a null URL on.
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        DialogUtils.openUrl(this.context, str);
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        if (webView == null) {
            return;
        }
        // Four delayed runs, at 0, 300, 800 and 1500 ms, measure the page repeatedly while its
        // layout settles, each with a fresh ScrollHeightRunnable.
        long[] jArr = {0, 300, 800, 1500};
        for (int i = 0; i < 4; i++) {
            webView.postDelayed(new ScrollHeightRunnable(this.scale, this.retryLimit, webView), jArr[i]);
        }
    }
}
