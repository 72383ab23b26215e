/*
 * Click listener for one amount option on the recharge screen: a click asks RechargeActivity to
 * highlight that option's text view for the amount the listener was created with.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.TextView;

import com.teltavik.app.ui.RechargeActivity;

import support.Intrinsics;

public final class RechargeAmountClickListener implements View.OnClickListener {
    public final long amount;
    public final TextView amountView;
    public final RechargeActivity activity;

    public RechargeAmountClickListener(RechargeActivity rechargeActivity, TextView textView, long amount) {
        this.activity = rechargeActivity;
        this.amountView = textView;
        this.amount = amount;
    }

    @Override
    public final void onClick(View v) {
        int marker = RechargeActivity.INIT_MARKER;
        RechargeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TextView it = this.amountView;
        Intrinsics.checkNotNullParameter(it, "$this_apply");
        // The amount is fixed when the listener is built, so each option view needs its own
        // listener.
        activity.highlightAmount(it, this.amount);
    }
}
