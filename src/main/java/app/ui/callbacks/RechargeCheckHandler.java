package app.ui.callbacks;

import com.teltavik.app.model.RechargeCheckResponse;
import com.teltavik.app.ui.RechargeActivity;

/**
 * Receives the recharge check result off the UI thread and moves the handling onto the activity's
 * UI thread.
 */
public final class RechargeCheckHandler extends h6.i_2 implements g6.l_2 {
    public final RechargeActivity activity;
    public final h6.l_2 callbackThree;
    public final h6.m_2 callbackFour;
    public final h6.n_2 callbackOne;
    public final h6.l_2 callbackTwo;
    public final String orderId;

    public RechargeCheckHandler(RechargeActivity rechargeActivity, String orderId, h6.n_2 callbackOne, h6.l_2 callbackTwo, h6.l_2 callbackThree, h6.m_2 callbackFour) {
        super(1);
        this.activity = rechargeActivity;
        this.orderId = orderId;
        this.callbackOne = callbackOne;
        this.callbackTwo = callbackTwo;
        this.callbackThree = callbackThree;
        this.callbackFour = callbackFour;
    }

    @Override
    public final Object j(Object response) {
        RechargeCheckResponse rechargeCheckResponse = (RechargeCheckResponse) response;
        RechargeActivity rechargeActivity = this.activity;
        // The order id and all four callbacks are passed through unchanged to RechargeResultTask.
        rechargeActivity.runOnUiThread(new RechargeResultTask(rechargeCheckResponse, this.orderId, this.callbackOne, this.callbackTwo, this.callbackThree, this.callbackFour, rechargeActivity));
        return u5.i_2.a;
    }
}
