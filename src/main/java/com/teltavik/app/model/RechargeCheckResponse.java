/*
 * Gson builds it through the private constructor, and the public one builds it in code; the nested
 * order object arrives as a RechargeOrderStatus.
 */
package com.teltavik.app.model;

import com.google.gson.annotations.SerializedName;

/** Reply of /api/check_order.php: {success, order{status}, balance}. Absent keys read as false, 0, null or the getter's empty value. */
public final class RechargeCheckResponse {
    @SerializedName("success")
    private boolean success;
    /**
     * Null when the reply has no order object, so callers must check before reading its status.
     */
    @SerializedName("order")
    private RechargeOrderStatus order;
    @SerializedName("balance")
    private Double balance;

    public RechargeCheckResponse(boolean success, RechargeOrderStatus order, Double balance) {
        this.success = success;
        this.order = order;
        this.balance = balance;
    }

    private RechargeCheckResponse() {
    }

    public final boolean getSuccess() {
        return success;
    }

    public final RechargeOrderStatus getOrder() {
        return order;
    }

    public final Double getBalance() {
        return balance;
    }
}
