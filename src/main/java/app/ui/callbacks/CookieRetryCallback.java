/*
 * ValueCallback that, when a CookieManager operation reports back, calls
 * PayWebActivity.applyCookies again with the attempt counter raised by one. It passes the same
 * cookie list, manager, activity and URL.
 */
package app.ui.callbacks;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.teltavik.app.ui.PayWebActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CookieRetryCallback implements ValueCallback {
    /**
     * Attempt number this callback was created for. Each report moves the chain one step forward,
     * for example from 2 to 3.
     */
    public final int attempt;
    public final List cookies;
    public final CookieManager cookieManager;
    public final PayWebActivity activity;
    public final String url;

    public CookieRetryCallback(int i, CookieManager cookieManager, PayWebActivity payWebActivity, String str, List list) {
        this.attempt = i;
        this.cookies = list;
        this.cookieManager = cookieManager;
        this.activity = payWebActivity;
        this.url = str;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // The reported Boolean is never examined; the next attempt runs whatever the value is.
        Boolean flushed = (Boolean) obj;
        int i = PayWebActivity.ACCESS_MARKER;
        List cookies = this.cookies;
        Intrinsics.checkNotNullParameter(cookies, "$cookies");
        PayWebActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String url = this.url;
        Intrinsics.checkNotNullParameter(url, "$url");
        PayWebActivity.applyCookies(this.attempt + 1, this.cookieManager, this$0, url, cookies);
    }
}
