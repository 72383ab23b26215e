/*
 * Shows the balance and the top-up choices, keeps the amount and payment method the user picked,
 * and polls pending orders while the screen is in front. onCreate wires the buttons and calls
 * loadOptions; onResume resets the attempt count and posts pollRunnable, and onPause removes it.
 * The grid views are tracked in recentAmounts and paymentMethodCards so exactly one of each is
 * marked selected, and the flags keep loads and poll rounds from overlapping.
 */
package com.teltavik.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teltavik.app.NovelApp;
import com.teltavik.app.model.Money;
import com.teltavik.app.network.NovelSecurityClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import app.prefs.AppPreferences;
import app.ui.callbacks.PaymentMethodCard;
import app.ui.callbacks.ReaderConfigSupplier;
import app.ui.callbacks.RechargeCheckHandler;
import app.ui.callbacks.RechargeClickListener;
import app.ui.callbacks.RechargeResultHandler;
import lang.BooleanHolder;
import lang.IntHolder;
import lang.ObjectHolder;
import layouts.RechargeBinding;
import util.TaskRunnable;

/**
 * Top-up screen. Options come through RechargeResultHandler 0 (ActionRunnable 22 fills the amount
 * and payment grids), an order through RechargeClickListener 1 (ActionRunnable 23 checks the pay
 * URL and opens the browser). Back from the browser, pending orders are polled through
 * RechargeCheckHandler and RechargeStatusChecker, at most five times, 3 s apart.
 */
public final class RechargeActivity extends AppCompatActivity {
    public static final int INIT_MARKER = 0;

    public RechargeBinding binding;
    /**
     * Handler on the main looper: polls are posted and removed through it and run on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so removeCallbacks can cancel any queued poll before a new one is
     * posted.
     */
    public final TaskRunnable pollRunnable = new TaskRunnable(24, this);
    /** Trusted pay hosts: the app's own hosts (ReaderConfigSupplier 2). */
    public final Supplier<Set> trustedHosts = () -> (Set) ReaderConfigSupplier.trustedDomains.invoke();
    /**
     * The amount views of the grid; highlightAmount compares against them by reference.
     */
    public final ArrayList recentAmounts = new ArrayList();
    public final ArrayList paymentMethodCards = new ArrayList();
    /**
     * Stays null until highlightAmount runs.
     */
    public Long selectedAmount;
    public String selectedGatewayId;
    /**
     * Set by loadOptions; showSelectionRequired reads it so a second load is not started while one
     * runs.
     */
    public boolean optionsLoading;
    /** Set by RechargeClickListener before the order request, cleared by ActionRunnable 23. */
    public boolean submitting;
    /** On while the screen is in front; RechargeStatusChecker schedules the next poll only then. */
    public boolean polling;
    /** A poll round is waiting for its check_order replies. */
    public boolean checkingOrders;
    /**
     * Reset to 0 in onResume and raised once for each poll round that starts in
     * checkPendingOrders.
     */
    public int checkAttempts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RechargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(new RechargeClickListener(this, 0));
        binding.btnPay.setOnClickListener(new RechargeClickListener(this, 1));
        binding.balanceText.setText("¥" + Money.INSTANCE.format(AppPreferences.getUserBalance()));
        // Options are requested on every create; onResume then posts the first poll.
        loadOptions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the browser: the pending orders get up to five new polls.
        polling = true;
        // Zeroing the count gives each return to the screen a fresh set of attempts.
        checkAttempts = 0;
        // Removing before posting keeps at most one poll queued, even after several resumes.
        handler.removeCallbacks(pollRunnable);
        handler.post(pollRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With polling off, rescheduling stops while the screen is hidden, and the queued poll is
        // removed.
        polling = false;
        handler.removeCallbacks(pollRunnable);
    }

    public final void loadOptions() {
        optionsLoading = true;
        NovelSecurityClient.fetchRechargeOptions(new RechargeResultHandler(this, 0));
    }

    /** One poll (TaskRunnable 24): checks every pending order; the last reply decides on the next poll. */
    public final void checkPendingOrders() {
        List orders = NovelApp.authPrefs.getPendingRechargeOrders();
        // A round still waiting for replies, or no stored orders, means nothing to do, and the
        // attempt count is not raised.
        if (checkingOrders || orders.isEmpty()) {
            return;
        }
        checkingOrders = true;
        checkAttempts++;
        // These holders are shared by every handler of this round: the latest balance, whether any
        // order was credited, whether to retry, and how many replies are still due.
        ObjectHolder latestBalance = new ObjectHolder();
        BooleanHolder credited = new BooleanHolder();
        BooleanHolder shouldRetry = new BooleanHolder();
        IntHolder remaining = new IntHolder();
        // Example: two pending orders start remaining at 2, so the handlers can tell which reply
        // is the last of the round.
        remaining.value = orders.size();
        for (Object order : orders) {
            String tradeNo = (String) order;
            NovelSecurityClient.checkRechargeOrder(tradeNo,
                    new RechargeCheckHandler(this, tradeNo, latestBalance, credited, shouldRetry, remaining));
        }
    }

    public final void highlightAmount(TextView amountView, long amount) {
        // Only the tapped view stays selected; the test is object identity.
        for (Object view : recentAmounts) {
            ((TextView) view).setSelected(view == amountView);
        }
        selectedAmount = amount;
    }

    public final void selectPaymentMethod(PaymentMethodCard card) {
        for (Object other : paymentMethodCards) {
            PaymentMethodCard otherCard = (PaymentMethodCard) other;
            // equals on the cards picks the chosen one; every other card is deselected.
            otherCard.binding.getRoot().setSelected(otherCard.equals(card));
        }
        selectedGatewayId = card.gatewayId;
    }

    /** No options yet (the load failed): a tap on pay loads them again. */
    public final void showSelectionRequired() {
        // With no cards the options never arrived; a new load starts unless one is running, and no
        // toast is shown.
        if (paymentMethodCards.isEmpty()) {
            if (!optionsLoading) {
                loadOptions();
            }
            return;
        }
        Toast.makeText(this, "请选择充值金额和支付方式", Toast.LENGTH_SHORT).show();
    }

    public final void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
        // Pay stays disabled while the progress bar shows, so an order cannot be sent twice;
        // hideLoading enables it again.
        binding.btnPay.setEnabled(false);
    }

    public final void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
        binding.btnPay.setEnabled(true);
    }

    public final int dpToPx(int dp) {
        // Example: 16 dp at density 2.75 gives 44 px after rounding.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
