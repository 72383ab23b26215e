/*
 * Click handler for a login prompt dialog that dismisses the dialog first in both branches. Action
 * 0 opens LoginActivity. Any other action, when context is an Activity, runs a SyncCallback built
 * with 3 and that activity, wrapped in BaseUrlResolveTask(22), on NetworkExecutors.background.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavik.app.network.NetworkExecutors;
import com.teltavik.app.ui.LoginActivity;

public final class LoginNavigatorAction implements View.OnClickListener {
    public final int action;
    public final n3.h_2 dialog;
    public final Context context;

    public LoginNavigatorAction(n3.h_2 dialog, Context context, int action) {
        this.action = action;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Context context = this.context;
        androidx.appcompat.app.AppCompatDialog dialogHandle = this.dialog;
        switch (action) {
            case 0: {
                v5.s_2.i(dialogHandle, "$dialog");
                v5.s_2.i(context, "$context");
                dialogHandle.dismiss();
                context.startActivity(new Intent(context, LoginActivity.class));
                break;
            }
            default: {
                v5.s_2.i(dialogHandle, "$dialog");
                v5.s_2.i(context, "$context");
                dialogHandle.dismiss();
                // With a non-Activity context only the dismissal happens, since the SyncCallback
                // is built from the Activity.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    app.fragment.anim.SyncCallback googleLoginTask = new app.fragment.anim.SyncCallback(3, activity);
                    NetworkExecutors.background.execute(new BaseUrlResolveTask(22, googleLoginTask));
                }
            }
        }
    }
}
