/*
 * Handles two recharge screen buttons chosen by mode: mode 0 closes the activity, and any other
 * mode submits a recharge order. A submit needs no order in flight and both an amount and a
 * gateway selected. It then sets the submitting flag, shows progress and posts the amount and
 * gateway id as a form to the create recharge endpoint. The response goes to
 * RechargeOrderCallback, which wraps a RechargeResultHandler bound to the activity.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.view.View;

import com.teltavik.app.model.Money;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.network.RechargeOrderCallback;
import com.teltavik.app.ui.RechargeActivity;

import base.HttpUtils;
import common.HttpRequest;
import http.FormBodyBuilder;
import http.HttpClient;
import http.RequestBody;
import http.RequestBuilder;
import support.Intrinsics;

public final class RechargeClickListener implements View.OnClickListener {
    public final int mode;
    public final RechargeActivity activity;

    public RechargeClickListener(RechargeActivity rechargeActivity, int mode) {
        this.mode = mode;
        this.activity = rechargeActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                int marker = RechargeActivity.INIT_MARKER;
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            default: {
                RechargeActivity activity = this.activity;
                int marker = RechargeActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // While submitting is set, a tap does nothing, so repeat taps cannot start a
                // second order.
                if (!activity.submitting) {
                    Long amount = activity.selectedAmount;
                    // A missing amount and a missing gateway both show the same selection prompt,
                    // and nothing is sent.
                    if (amount == null) {
                        activity.showSelectionRequired();
                    } else {
                        String gatewayId = activity.selectedGatewayId;
                        if (gatewayId == null) {
                            activity.showSelectionRequired();
                        } else {
                            // The flag is set before the request is queued, so a second tap during
                            // the network call is ignored.
                            activity.submitting = true;
                            activity.showProgress();
                            NovelSecurityClient client = NovelSecurityClient.INSTANCE;
                            long longValue = amount;
                            RechargeResultHandler handler = new RechargeResultHandler(activity, 1);
                            FormBodyBuilder formBuilder = new FormBodyBuilder();
                            // Money.format turns the stored long amount into the text the form
                            // sends.
                            formBuilder.add("amount", Money.INSTANCE.format(longValue));
                            formBuilder.add("gateway_id", gatewayId);
                            RequestBody body = formBuilder.build();
                            RequestBuilder requestBuilder = new RequestBuilder();
                            Object lock = EndpointRouter.LOCK;
                            // The URL is built from EndpointRouter.baseUrl at click time, so a
                            // changed base URL is used by the next order.
                            requestBuilder.url(EndpointRouter.baseUrl + "/api/create_recharge.php");
                            requestBuilder.method("POST", body);
                            HttpRequest request = requestBuilder.build();
                            HttpClient httpClient = NovelSecurityClient.apiClient;
                            // The call is queued with a RechargeOrderCallback wrapping the
                            // handler, which receives the result.
                            HttpUtils.newCall(httpClient, httpClient, request, false).enqueue(new RechargeOrderCallback(handler));
                        }
                    }
                }
                return;
            }
        }
    }
}
