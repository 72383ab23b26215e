/*
 * One-argument callback for a recharge order check. It takes the RechargeCheckResponse and posts a
 * RechargeStatusChecker on the activity's UI thread. It has no logic of its own. The order id and
 * the four mutable holders from construction are handed over by reference, so the checker and the
 * creator of this handler share the same holder objects.
 */
package app.ui.callbacks;

import com.teltavik.app.model.RechargeCheckResponse;
import com.teltavik.app.ui.RechargeActivity;

public final class RechargeCheckHandler extends kotlin.jvm.internal.Lambda implements g6.l_2 {
    public final RechargeActivity activity;
    public final lang.BooleanHolder callbackThree;
    public final lang.IntHolder callbackFour;
    public final lang.ObjectHolder callbackOne;
    public final lang.BooleanHolder callbackTwo;
    public final String orderId;

    public RechargeCheckHandler(RechargeActivity rechargeActivity, String orderId, lang.ObjectHolder callbackOne, lang.BooleanHolder callbackTwo, lang.BooleanHolder callbackThree, lang.IntHolder callbackFour) {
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
        // The cast fails if the argument is some other type; a null response passes through to the
        // checker unchanged.
        RechargeCheckResponse rechargeCheckResponse = (RechargeCheckResponse) response;
        RechargeActivity rechargeActivity = this.activity;
        // The order id and all four holders are passed through unchanged to RechargeStatusChecker.
        rechargeActivity.runOnUiThread(new RechargeStatusChecker(rechargeCheckResponse, this.orderId, this.callbackOne, this.callbackTwo, this.callbackThree, this.callbackFour, rechargeActivity));
        return u5.i_2.a;
    }
}
