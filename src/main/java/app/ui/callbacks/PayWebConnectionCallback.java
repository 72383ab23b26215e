/*
 * Receives the outcome of a route check for the pay page: a reachable URL, or null when no route
 * worked. Both kinds do nothing once the activity is finishing or destroyed, and show the
 * connection error on null. Otherwise they load the stored base URL after
 * NovelSecurityClient.rewriteUrl. Kind 0 also clears checkingRoute and refuses hosts already
 * listed in failedHosts.
 */
package app.ui.callbacks;

import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.ui.PayWebActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PayWebConnectionCallback extends Lambda implements Function1 {
    public final int kind;
    public final PayWebActivity activity;
    public final String url;

    public PayWebConnectionCallback(PayWebActivity payWebActivity, String str, int i) {
        super(1);
        this.kind = i;
        this.activity = payWebActivity;
        this.url = str;
    }

    @Override
    public final Object invoke(Object obj) {
        String url = (String) obj;
        switch (this.kind) {
            case 0:
                PayWebActivity this$0 = this.activity;
                String baseUrl = this.url;
                // checkingRoute is cleared before the lifecycle check, so it is reset even when
                // the activity is closing.
                this$0.checkingRoute = false;
                if (!this$0.isFinishing() && !this$0.isDestroyed()) {
                    if (url == null) {
                        this$0.showError("两条线路均无法连接，请打开 VPN/代理后重试");
                    } else {
                        NovelSecurityClient instance = NovelSecurityClient.instance;
                        // The received URL serves only as a reachability signal; the page that
                        // loads is the stored base URL after rewriting.
                        String resolved = NovelSecurityClient.rewriteUrl(baseUrl);
                        String host = PayWebActivity.hostOf(resolved);
                        // A host that cannot be extracted, or that has already failed, triggers
                        // EndpointRouter.notifyUnavailable and the same error instead of a load.
                        if (host == null || this$0.failedHosts.contains(host)) {
                            Object obj2 = EndpointRouter.lock;
                            EndpointRouter.notifyUnavailable();
                            this$0.showError("两条线路均无法连接，请打开 VPN/代理后重试");
                        } else {
                            PayWebActivity.loadPayUrl(this$0, resolved);
                        }
                    }
                }
                break;
            // This kind neither touches checkingRoute nor consults failedHosts before loading.
            default:
                PayWebActivity this$02 = this.activity;
                String baseUrl2 = this.url;
                if (!this$02.isFinishing() && !this$02.isDestroyed()) {
                    if (url == null) {
                        this$02.showError("两条线路均无法连接，请打开 VPN/代理后重试");
                    } else {
                        NovelSecurityClient instance2 = NovelSecurityClient.instance;
                        String resolved2 = NovelSecurityClient.rewriteUrl(baseUrl2);
                        PayWebActivity.loadPayUrl(this$02, resolved2);
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
