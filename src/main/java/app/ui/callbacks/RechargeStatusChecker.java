/*
 * Handles one recharge order check result, reporting into holders supplied by the caller and
 * counting down a shared remaining counter. Each run classifies the order status as paid, failed
 * or expired, or otherwise marks a retry. The run that brings the counter to zero finishes the
 * batch: it stores the last balance, refreshes the balance text, may refetch the profile and may
 * reschedule the activity's poll.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import app.prefs.AppPreferences;

import com.teltavik.app.NovelApp;
import com.teltavik.app.model.Money;
import com.teltavik.app.model.RechargeCheckResponse;
import com.teltavik.app.model.RechargeOrderStatus;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.ui.RechargeActivity;

import lang.BooleanHolder;
import lang.IntHolder;
import lang.ObjectHolder;
import layouts.RechargeBinding;
import util.TaskRunnable;

public final class RechargeStatusChecker implements Runnable {
    public final RechargeCheckResponse response;
    public final String tradeNo;
    /**
     * Last balance seen, read as a Double at the end; null means no balance was reported.
     */
    public final ObjectHolder latestBalance;
    public final BooleanHolder credited;
    public final BooleanHolder shouldRetry;
    /**
     * Number of runs still expected; the run that decrements it to zero finalizes.
     */
    public final IntHolder remaining;
    public final RechargeActivity activity;

    public RechargeStatusChecker(RechargeCheckResponse rechargeCheckResponse, String str, ObjectHolder objectHolder, BooleanHolder booleanHolder, BooleanHolder booleanHolder2, IntHolder intHolder, RechargeActivity rechargeActivity) {
        this.response = rechargeCheckResponse;
        this.tradeNo = str;
        this.latestBalance = objectHolder;
        this.credited = booleanHolder;
        this.shouldRetry = booleanHolder2;
        this.remaining = intHolder;
        this.activity = rechargeActivity;
    }

    @Override
    public final void run() {
        RechargeOrderStatus order;
        String str = this.tradeNo;
        ObjectHolder latestBalance = this.latestBalance;
        BooleanHolder credited = this.credited;
        BooleanHolder shouldRetry = this.shouldRetry;
        IntHolder remaining = this.remaining;
        RechargeActivity activity = this.activity;
        RechargeCheckResponse rechargeCheckResponse = this.response;
        String status = null;
        // A response with success false is treated the same as no response at all.
        if (rechargeCheckResponse == null || !rechargeCheckResponse.getSuccess()) {
            rechargeCheckResponse = null;
        }
        if (rechargeCheckResponse != null && (order = rechargeCheckResponse.getOrder()) != null) {
            status = order.getStatus();
        }
        // A final order state ends the check; anything else marks the order for another poll.
        checkStatus:
        {
            // Each hash case confirms with equals, so an unknown status whose hash collides still
            // falls through to the retry path.
            if (status != null) {
                switch (status.hashCode()) {
                    case -1309235419:
                        if (status.equals("expired")) {
                            // A final state removes the stored pending order and records the
                            // balance; only paid also sets credited.
                            NovelApp.authPrefs.removePendingRechargeOrder(str);
                            latestBalance.value = rechargeCheckResponse.getBalance();
                            break checkStatus;
                        }
                        break;
                    case -1281977283:
                        if (status.equals("failed")) {
                            NovelApp.authPrefs.removePendingRechargeOrder(str);
                            latestBalance.value = rechargeCheckResponse.getBalance();
                            break checkStatus;
                        }
                        break;
                    case 3433164:
                        if (status.equals("paid")) {
                            NovelApp.authPrefs.removePendingRechargeOrder(str);
                            latestBalance.value = rechargeCheckResponse.getBalance();
                            credited.value = true;
                            break checkStatus;
                        }
                        break;
                }
            }
            // A null, pending or unknown status, or a failed response, marks a retry; the balance
            // is taken only from a successful response.
            shouldRetry.value = true;
            if (rechargeCheckResponse != null && rechargeCheckResponse.getSuccess()) {
                latestBalance.value = rechargeCheckResponse.getBalance();
            }
        }
        // For example, three orders start the counter at 3, and only the third run to finish does
        // the work below. A counter that starts at 0 goes negative, and no run does it.
        int i = remaining.value - 1;
        remaining.value = i;
        if (i == 0) {
            // Clearing checkingOrders ends the check.
            activity.checkingOrders = false;
            Double d = (Double) latestBalance.value;
            // With no reported balance, the stored balance is left unchanged.
            if (d != null) {
                AppPreferences appPreferences4 = NovelApp.authPrefs;
                AppPreferences.setUserBalance(d.doubleValue());
            }
            // Preferences are updated even for a finishing activity; only the view updates are
            // skipped.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                RechargeBinding rechargeBinding = activity.binding;
                TextView textView = rechargeBinding.balanceText;
                Money money = Money.INSTANCE;
                AppPreferences appPreferences5 = NovelApp.authPrefs;
                // Shows the stored balance, which is the new one if a balance was reported.
                textView.setText("¥" + money.format(AppPreferences.getUserBalance()));
                if (credited.value) {
                    Toast.makeText(activity, "充值已到账", Toast.LENGTH_SHORT).show();
                }
                // The profile is refetched unless a retry is still pending under the five-attempt
                // limit.
                if (credited.value || !shouldRetry.value || activity.checkAttempts >= 5) {
                    NovelSecurityClient.fetchUserProfile(new RechargeResultHandler(activity, 2), null);
                }
            }
            // Removing first keeps at most one poll queued from this handler, and it is reposted
            // after 3000 ms only while polling is on; checkAttempts is not changed here.
            if (shouldRetry.value && activity.checkAttempts < 5) {
                Handler handler = activity.handler;
                TaskRunnable taskRunnable = activity.pollRunnable;
                handler.removeCallbacks(taskRunnable);
                if (activity.polling) {
                    handler.postDelayed(taskRunnable, 3000L);
                }
            }
        }
    }
}
