/*
 * Gives the recharge screen typed references to its root and six child views, either by inflating
 * the layout or by binding an existing view tree. inflate only creates the tree and hands it to
 * bind, which looks up each id once. The constructor is private, so every instance comes through
 * bind.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltavik.app.R;

/** View binding of layout activity_recharge, used by RechargeActivity. */
public final class RechargeBinding {
    public final LinearLayout root;
    public final GridLayout amountGrid;
    public final TextView balanceText;
    public final TextView btnBack;
    public final TextView btnPay;
    public final GridLayout paymentGrid;
    public final ProgressBar progressBar;

    private RechargeBinding(LinearLayout root, GridLayout amountGrid, TextView balanceText, TextView btnBack,
            TextView btnPay, GridLayout paymentGrid, ProgressBar progressBar) {
        this.root = root;
        this.amountGrid = amountGrid;
        this.balanceText = balanceText;
        this.btnBack = btnBack;
        this.btnPay = btnPay;
        this.paymentGrid = paymentGrid;
        this.progressBar = progressBar;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static RechargeBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must add the
        // root itself, for example with setContentView.
        return bind(inflater.inflate(R.layout.activity_recharge, null, false));
    }

    public static RechargeBinding bind(View view) {
        // The root must be a LinearLayout or the cast throws. An id missing from the layout leaves
        // its field null, since nothing here checks the lookups.
        return new RechargeBinding((LinearLayout) view, view.findViewById(R.id.amountGrid),
                view.findViewById(R.id.balanceText), view.findViewById(R.id.btnBack), view.findViewById(R.id.btnPay),
                view.findViewById(R.id.paymentGrid), view.findViewById(R.id.progressBar));
    }
}
