/*
 * Robolectric tests of RechargeActivity against SERVER. open waits until payment methods are
 * loaded; pay picks an amount and a method by index, taps pay and returns the browser intent the
 * app started. That intent's app_order parameter is the trade number used to query or mark the
 * order on SERVER, and pending orders are read back from NovelApp.authPrefs. Pausing and resuming
 * the activity stands for coming back from the browser, which triggers a poll of pending orders.
 */
package com.teltavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavik.app.model.RechargeOrderResponse;
import com.teltavik.app.ui.RechargeActivity;

import app.prefs.AppPreferences;
import app.ui.callbacks.PaymentMethodCard;
import app.ui.callbacks.RechargeResultHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(NovelTestRunner.class)
public class RechargeTest {
    /**
     * Shared by every test here, so each test that logs in uses an account of its own.
     */
    private static final StandInServer SERVER = StandInServer.start();

    private static ActivityController<RechargeActivity> open() {
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        // Options load asynchronously; pay before this point would find the card list empty.
        Wait.until(() -> !controller.get().paymentMethodCards.isEmpty());
        return controller;
    }

    /** Picks the amount and method at these indexes, taps pay, and returns the browser intent. */
    private static Intent pay(RechargeActivity activity, int amount, int method) {
        ((TextView) activity.recentAmounts.get(amount)).performClick();
        ((PaymentMethodCard) activity.paymentMethodCards.get(method)).binding.getRoot().performClick();
        activity.binding.btnPay.performClick();
        // peek waits without taking the intent; getNextStartedActivity then takes it, so later
        // checks don't see it again.
        Wait.until(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void optionsShowAmountsAndMethodsWithTheFirstOfEachSelected() {
        RechargeActivity activity = open().get();

        ViewGroup amounts = activity.binding.amountGrid;
        assertEquals(5, amounts.getChildCount());
        assertEquals("¥6", ((TextView) amounts.getChildAt(0)).getText().toString());
        assertEquals("¥328", ((TextView) amounts.getChildAt(4)).getText().toString());
        assertEquals("USDT", ((TextView) activity.binding.paymentGrid.getChildAt(1).findViewById(R.id.paymentName)).getText().toString());
        // Amounts are kept in cents: the first option, ¥6, is 600.
        assertEquals(Long.valueOf(600), activity.selectedAmount);
        assertEquals("alipay", activity.selectedGatewayId);
        assertTrue(amounts.getChildAt(0).isSelected());
    }

    @Test
    public void payCreatesAnOrderAndOpensItsPayUrlInTheBrowser() {
        TestLogin.as("recharge-order@reader-site.example");
        RechargeActivity activity = open().get();

        // Amount index 1 and method index 1, which is USDT, so the order opens the USDT payment
        // page.
        Intent browser = pay(activity, 1, 1);

        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        Uri url = browser.getData();
        assertEquals("reader-site.example", url.getHost());
        assertEquals("/usdt_pay.php", url.getPath());
        String tradeNo = url.getQueryParameter("app_order");
        assertEquals("pending", SERVER.orderStatus(tradeNo));
        // The new order is recorded locally as the only pending one.
        assertEquals(java.util.List.of(tradeNo), NovelApp.authPrefs.getPendingRechargeOrders());
        // submitting is cleared once the order answer has been handled.
        assertFalse(activity.submitting);
    }

    @Test
    public void aPayUrlFailingAnyRuleIsRefused() {
        RechargeActivity activity = open().get();
        String tradeNo = "R20260101000000abcdefghij";
        // The trade number is well formed, and each URL breaks exactly one rule: plain http, an
        // explicit port, user info, a fragment, another host, another path, no order, a different
        // order, the order given twice, no launch token, a blank token, and no URL at all.
        String[] refused = {
                "http://reader-site.example/pay.php?app_order=" + tradeNo + "&launch_token=t",
                "https://reader-site.example:8443/pay.php?app_order=" + tradeNo + "&launch_token=t",
                "https://user:pw@reader-site.example/pay.php?app_order=" + tradeNo + "&launch_token=t",
                "https://reader-site.example/pay.php?app_order=" + tradeNo + "&launch_token=t#x",
                "https://evil.example/pay.php?app_order=" + tradeNo + "&launch_token=t",
                "https://reader-site.example/other.php?app_order=" + tradeNo + "&launch_token=t",
                "https://reader-site.example/pay.php?launch_token=t",
                "https://reader-site.example/pay.php?app_order=R1other&launch_token=t",
                "https://reader-site.example/pay.php?app_order=" + tradeNo + "&app_order=" + tradeNo + "&launch_token=t",
                "https://reader-site.example/pay.php?app_order=" + tradeNo,
                "https://reader-site.example/pay.php?app_order=" + tradeNo + "&launch_token=%20",
                "not a url",
        };
        for (String payUrl : refused) {
            ShadowToast.reset();
            // The order answer's handler is called directly with each URL, as if the server had
            // returned it.
            new RechargeResultHandler(activity, 1).invoke(new RechargeOrderResponse(true, "", tradeNo, payUrl));
            // Gives the toast time to post before it is read.
            Wait.settle(50);
            assertEquals(payUrl, "支付链接校验失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        }
        // No browser was opened and no order was recorded for any of them.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(NovelApp.authPrefs.getPendingRechargeOrders().isEmpty());
    }

    @Test
    public void pollingAnUnpaidOrderKeepsItPendingWithTheBalanceUnchanged() {
        TestLogin.as("recharge-unpaid@reader-site.example");
        SERVER.setBalance("recharge-unpaid@reader-site.example", 5); // the reply's balance is shown, unpaid or not
        ActivityController<RechargeActivity> controller = open();
        RechargeActivity activity = controller.get();
        String tradeNo = pay(activity, 0, 0).getData().getQueryParameter("app_order");
        // Cleared so the check further down sees only toasts from the poll.
        ShadowToast.reset();

        controller.pause().resume(); // back from the browser: one poll at once
        // Exactly one poll ran and has finished.
        Wait.until(() -> activity.checkAttempts == 1 && !activity.checkingOrders);

        assertEquals(java.util.List.of(tradeNo), NovelApp.authPrefs.getPendingRechargeOrders());
        assertEquals("¥5.00", activity.binding.balanceText.getText().toString());
        assertNull(ShadowToast.getLatestToast()); // no "充值已到账"
        assertEquals("pending", SERVER.orderStatus(tradeNo));
    }

    @Test
    public void afterTheOrderIsPaidThePollCreditsTheBalance() {
        TestLogin.as("recharge-paid@reader-site.example");
        ActivityController<RechargeActivity> controller = open();
        RechargeActivity activity = controller.get();
        String tradeNo = pay(activity, 1, 0).getData().getQueryParameter("app_order");

        // Marked paid before resuming, so the first poll already finds it paid.
        SERVER.markPaid(tradeNo);
        controller.pause().resume();
        Wait.until(() -> "充值已到账".equals(ShadowToast.getTextOfLatestToast()));

        // Amount index 1 credits 3000 cents, shown as ¥30.00.
        assertEquals("¥30.00", activity.binding.balanceText.getText().toString());
        assertEquals(3000L, AppPreferences.getUserBalance());
        // A credited order is removed from the pending list.
        assertTrue(NovelApp.authPrefs.getPendingRechargeOrders().isEmpty());
    }
}
