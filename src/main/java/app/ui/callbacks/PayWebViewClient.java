/*
 * Drives the loading overlay and error screens of the pay WebView by reacting to page events on
 * PayWebActivity. onPageStarted clears hasHttpError, records the normalized URL in seenUrls and
 * shows a loading message with the title. onPageCommitVisible and onPageFinished hide the overlay
 * unless a 4xx response set hasHttpError in between. Main-frame network errors, 5xx responses and
 * SSL errors go to the activity's load error screen, while 4xx responses show a status error
 * instead.
 */
package app.ui.callbacks;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.teltavik.app.ui.PayWebActivity;

import common.PayWebBinding;
import support.Intrinsics;

import java.util.Set;

public final class PayWebViewClient extends WebViewClient {
    public final PayWebActivity activity;
    public final String title;

    public PayWebViewClient(PayWebActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        PayWebActivity activity = this.activity;
        // When the page becomes visible, seenUrls is reset to hold only the current normalized
        // URL, dropping entries added by earlier onPageStarted calls.
        if (!activity.hasHttpError) {
            Set seenUrls = activity.seenUrls;
            seenUrls.clear();
            if (url != null) {
                String it = PayWebActivity.normalizeUrl(url);
                if (it != null) {
                    seenUrls.add(it);
                }
            }
            PayWebBinding payWebBinding = activity.binding;
            if (payWebBinding != null) {
                ((LinearLayout) payWebBinding.loadingOverlay).setVisibility(View.GONE);
            } else {
                // An unset binding throws an uninitialized property exception here instead of the
                // overlay being hidden.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        PayWebActivity activity = this.activity;
        // While hasHttpError is set, the overlay is left as showStatusError left it.
        if (!activity.hasHttpError) {
            PayWebBinding payWebBinding = activity.binding;
            if (payWebBinding != null) {
                ((LinearLayout) payWebBinding.loadingOverlay).setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        PayWebActivity activity = this.activity;
        // Each new navigation starts without the error flag, so an earlier 4xx does not keep the
        // overlay from hiding.
        activity.hasHttpError = false;
        if (url != null) {
            String it = PayWebActivity.normalizeUrl(url);
            if (it != null) {
                activity.seenUrls.add(it);
            }
        }
        this.activity.showLoading("正在加载" + this.title + "…");
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(error, "error");
        // Errors on subresources are ignored; only a main-frame failure switches to the error
        // screen.
        if (request.isForMainFrame()) {
            String url = request.getUrl().toString();
            Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
            PayWebActivity payWebActivity = this.activity;
            PayWebActivity.showLoadError(payWebActivity, url, "页面加载失败，请检查网络后重试");
        }
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
        // Codes 400 to 499 set hasHttpError and show a status error, while codes 500 and above go
        // to the load error screen. Example: 404 sets the flag, and 503 shows the load error with
        // 503 in its message.
        if (request.isForMainFrame() && errorResponse.getStatusCode() >= 400) {
            if (errorResponse.getStatusCode() >= 500) {
                String url = request.getUrl().toString();
                Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
                PayWebActivity payWebActivity = this.activity;
                PayWebActivity.showLoadError(payWebActivity, url, "页面加载失败（" + errorResponse.getStatusCode() + "）");
                return;
            }
            this.activity.hasHttpError = true;
            this.activity.showStatusError("页面加载失败（" + errorResponse.getStatusCode() + "）");
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(error, "error");
        // The certificate error is never accepted; cancel stops the load before the error screen
        // is shown.
        handler.cancel();
        String errorUrl = error.getUrl();
        // The URL falls back from the error's URL to the WebView's current URL, then to an empty
        // string when both are null.
        if (errorUrl == null && (errorUrl = view.getUrl()) == null) {
            errorUrl = "";
        }
        PayWebActivity payWebActivity = this.activity;
        PayWebActivity.showLoadError(payWebActivity, errorUrl, "安全连接失败，请检查网络");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        String url = request.getUrl().toString();
        Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
        int marker = PayWebActivity.INIT_MARKER;
        PayWebActivity payWebActivity = this.activity;
        payWebActivity.getClass();
        // Internal URLs load inside the WebView; returning true refuses any other URL.
        return !PayWebActivity.isInternalUrl(url);
    }
}
