/*
 * Callback for a Google login result. It moves the handling to the activity's UI thread by posting
 * an ActionRunnable built from the activity, the code 16 and the result.
 */
package app.ui.callbacks;

import com.teltavik.app.model.ApiResult;
import com.teltavik.app.ui.GoogleLoginActivity;
import app.tasks.ActionRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GoogleLoginResultHandler extends Lambda implements Function1 {
    public final GoogleLoginActivity activity;

    public GoogleLoginResultHandler(GoogleLoginActivity googleLoginActivity) {
        super(1);
        this.activity = googleLoginActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResult result = (ApiResult) obj;
        Intrinsics.checkNotNullParameter(result, "result");
        GoogleLoginActivity googleLoginActivity = this.activity;
        // runOnUiThread runs the task at once when already on the UI thread and queues it
        // otherwise, so the callback works from either thread.
        googleLoginActivity.runOnUiThread(new ActionRunnable(googleLoginActivity, 16, result));
        return Unit.INSTANCE;
    }
}
