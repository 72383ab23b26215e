/*
 * A one-argument callback that receives a non-null ApiResult. It moves the handling onto the
 * LoginActivity's UI thread by posting a RunnableTask built with the activity, the result, the
 * captured message and code 8.
 */
package app.ui.callbacks;

import android.app.Activity;

import com.teltavik.app.model.ApiResult;
import com.teltavik.app.ui.LoginActivity;

import functions.PortProbe;
import kotlin.jvm.internal.Lambda;
import basics.Unit;
import app.emoji.RunnableTask;
import kotlin.jvm.internal.Intrinsics;

public final class LoginResultHandler2 extends Lambda implements PortProbe {
    public final LoginActivity activity;
    public final String message;

    public LoginResultHandler2(LoginActivity activity, String message) {
        super(1);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final Object invoke(Object value) {
        ApiResult result = (ApiResult) value;
        Intrinsics.checkNotNullParameter(result, "result");
        String msg = this.message;
        Activity activity = this.activity;
        activity.runOnUiThread(new RunnableTask(activity, result, msg, 8));
        return Unit.INSTANCE;
    }
}
