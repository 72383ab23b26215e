/*
 * Gson fills the fields through the private constructor, the public one builds the same reply in
 * code, and every string getter swaps null for an empty string.
 */
package com.teltavik.app.model;

import com.google.gson.annotations.SerializedName;

/** Reply of /api/create_recharge.php: {success, message, trade_no, pay_url}. Absent keys read as false, 0, null or the getter's empty value. */
public final class RechargeOrderResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("trade_no")
    private String tradeNo;
    /**
     * With no pay URL in the reply getPayUrl returns "", so callers test isEmpty() rather than
     * null.
     */
    @SerializedName("pay_url")
    private String payUrl;

    public RechargeOrderResponse(boolean success, String message, String tradeNo, String payUrl) {
        this.success = success;
        this.message = message;
        this.tradeNo = tradeNo;
        this.payUrl = payUrl;
    }

    private RechargeOrderResponse() {
    }

    public final boolean getSuccess() {
        return success;
    }

    public final String getMessage() {
        return message == null ? "" : message;
    }

    public final String getTradeNo() {
        return tradeNo == null ? "" : tradeNo;
    }

    public final String getPayUrl() {
        return payUrl == null ? "" : payUrl;
    }
}
