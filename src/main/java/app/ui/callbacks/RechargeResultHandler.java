/*
 * A one-argument callback for the recharge screen. In every branch it wraps the received result in
 * an ActionRunnable and runs that on the activity's UI thread, so view work stays off the calling
 * thread.
 */
package app.ui.callbacks;

import app.tasks.ActionRunnable;
import com.teltavik.app.model.RechargeOptionsResponse;
import com.teltavik.app.model.RechargeOrderResponse;
import com.teltavik.app.model.User;
import com.teltavik.app.ui.RechargeActivity;
import core.UnitValue;
import functions.PortProbe;
import kotlin.jvm.internal.Lambda;

/**
 * Posts recharge options, order results or the refreshed user to the recharge screen's UI thread.
 */
public final class RechargeResultHandler extends Lambda
        implements PortProbe {

    /**
     * Kind 0 expects a RechargeOptionsResponse, kind 1 a RechargeOrderResponse, and any other
     * value a User. Each kind passes its own action code to ActionRunnable, and the User branch
     * puts the result first in the constructor.
     */
    public final int kind;
    public final RechargeActivity activity;

    public RechargeResultHandler(RechargeActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                activity.runOnUiThread(new ActionRunnable(activity, 22, (RechargeOptionsResponse) obj));
                return UnitValue.INSTANCE;
            case 1:
                activity.runOnUiThread(new ActionRunnable(activity, 23, (RechargeOrderResponse) obj));
                return UnitValue.INSTANCE;
            default:
                activity.runOnUiThread(new ActionRunnable((User) obj, 24, activity));
                return UnitValue.INSTANCE;
        }
    }
}
