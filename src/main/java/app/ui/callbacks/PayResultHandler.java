/*
 * Callback for a payment result. It posts a RunnableTask built from the activity, the result, the
 * stored URL and the code 9 to the PayWebActivity's UI thread.
 */
package app.ui.callbacks;

import com.teltavik.app.model.ApiResult;
import com.teltavik.app.ui.PayWebActivity;
import kotlin.Unit;
import g6.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.emoji.RunnableTask;

public final class PayResultHandler extends Lambda implements Function1 {
    public final PayWebActivity activity;
    public final String url;

    public PayResultHandler(PayWebActivity payWebActivity, String str) {
        super(1);
        this.activity = payWebActivity;
        this.url = str;
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResult result = (ApiResult) obj;
        // A null result fails here with an exception, before anything is posted.
        Intrinsics.checkNotNullParameter(result, "result");
        PayWebActivity payWebActivity = this.activity;
        payWebActivity.runOnUiThread(new RunnableTask(payWebActivity, result, this.url, 9));
        return Unit.INSTANCE;
    }
}
