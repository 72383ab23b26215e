/*
 * Runs a reader action, chosen by actionId, when it is invoked as a no-argument callback, as the
 * confirm dialogs in the reader click listener do, and returns the empty result. The action can
 * redraw or schedule UI work, open the recharge screen or login, buy the current chapter, or
 * finish the activity. The chapter purchase builds a signed form from the security client's
 * session and sends it asynchronously.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.network.PurchaseCallback;
import com.teltavik.app.ui.ReaderActivity;
import com.teltavik.app.ui.RechargeActivity;
import core.EmptyResult;
import functions.MemoryCallback;
import helpers.HttpUtils;
import http.FormBodyBuilder;
import http.FormContent;
import http.HttpClient;
import http.RequestBuilder;
import kotlin.jvm.internal.Lambda;
import navigation.LoginNavigator;
import requests.HttpRequest;
import text.StringHelper;

public final class ReaderActionLambda extends Lambda implements MemoryCallback {
    public final int actionId;
    public final ReaderActivity activity;

    public ReaderActionLambda(int actionId, ReaderActivity activity) {
        super(0);
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // functions.MemoryCallback
    public final Object invoke() {
        EmptyResult unit = EmptyResult.INSTANCE;
        // Every branch calls runAction and returns EmptyResult.INSTANCE, so the id matters only
        // inside runAction.
        switch (this.actionId) {
            case 0:
            case 1:
            case 2:
                runAction();
                return unit;
            case 3:
                runAction();
                return unit;
            case 4:
            case 5:
                runAction();
                return unit;
            case 6:
                runAction();
                return unit;
            case 7:
            case 8:
                runAction();
                return unit;
            default:
                runAction();
                return unit;
        }
    }

    public final void runAction() {
        switch (this.actionId) {
            case 0:
                ReaderActivity activity = this.activity;
                // runOnUiThread makes ReaderScrollTask 6 run on the main thread even if this
                // callback is invoked from another thread.
                activity.runOnUiThread(new ReaderScrollTask(6, activity));
                break;
            case 1:
                ReaderActivity activity2 = this.activity;
                int defaultValue = ReaderActivity.DEFAULT_VALUE;
                // Passes null, where the scroll listener passes TRUE or FALSE for the scroll
                // direction.
                activity2.scheduleUiUpdate(null);
                break;
            case 2:
                ReaderActivity activity3 = this.activity;
                // Ids 2 and 3 both open the recharge screen. Id 2 is the one the low-balance
                // dialog uses.
                activity3.startActivity(new Intent(activity3, RechargeActivity.class));
                break;
            case 3:
                ReaderActivity activity4 = this.activity;
                activity4.startActivity(new Intent(activity4, RechargeActivity.class));
                break;
            case 4:
                ReaderActivity activity5 = this.activity;
                LoginNavigator.openLogin(activity5);
                break;
            case 5:
                NovelSecurityClient novelSecurityClient = NovelSecurityClient.instance;
                ReaderActivity activity6 = this.activity;
                int bookId = activity6.bookId;
                int chapterId = activity6.chapterId;
                // ReaderCallback 1 receives the purchase outcome, both from the request and from
                // the no-session path below.
                ReaderCallback responseHandler = new ReaderCallback(1, activity6);
                // the purchase request is signed with the session, so it needs one
                if (!StringHelper.isBlank(NovelSecurityClient.sessionKey) && !StringHelper.isBlank(NovelSecurityClient.sessionId)) {
                    // The timestamp is whole seconds, so 1700000000123 ms becomes "1700000000". It
                    // is sent as _t and also goes into the signature, together with the nonce sent
                    // as _n.
                    String valueOf = String.valueOf(System.currentTimeMillis() / 1000);
                    String randomNonce = NovelSecurityClient.randomNonce();
                    String buildChapterSignature = NovelSecurityClient.buildChapterSignature(bookId, valueOf, chapterId, randomNonce);
                    FormBodyBuilder formBodyBuilder = new FormBodyBuilder();
                    formBodyBuilder.add("book_id", String.valueOf(bookId));
                    formBodyBuilder.add("chapter_id", String.valueOf(chapterId));
                    formBodyBuilder.add("_t", valueOf);
                    formBodyBuilder.add("_n", randomNonce);
                    formBodyBuilder.add("_s", buildChapterSignature);
                    FormContent formBody = formBodyBuilder.build();
                    RequestBuilder requestBuilder = new RequestBuilder();
                    Object obj = EndpointRouter.lock;
                    // The URL is built from EndpointRouter.baseUrl at call time, so a changed base
                    // URL applies to the next purchase.
                    requestBuilder.url(EndpointRouter.baseUrl + "/api/purchase_chapter.php");
                    requestBuilder.method("POST", formBody);
                    HttpRequest request = requestBuilder.build();
                    HttpClient httpClient = NovelSecurityClient.apiClient;
                    // enqueue sends the request asynchronously, and PurchaseCallback is built
                    // around responseHandler.
                    HttpUtils.newCall(httpClient, httpClient, request, false).enqueue(new PurchaseCallback(responseHandler));
                } else {
                    // With a blank session key or id, no request is sent and the handler gets null
                    // at once.
                    responseHandler.j(null);
                }
                break;
            case 6:
                ReaderActivity activity7 = this.activity;
                // A UI update is scheduled only in segmented mode.
                if (activity7.segmentedMode) {
                    activity7.scheduleUiUpdate(null);
                }
                break;
            case 7:
                this.activity.finish();
                break;
            default:
                this.activity.finish();
                break;
        }
    }
}
