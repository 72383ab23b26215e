/*
 * Gson fills the fields through the private constructor, the public one builds a reply in code,
 * and the list getters never return null, so callers can iterate directly.
 */
package com.teltavik.app.model;

import com.google.gson.annotations.SerializedName;

/** Recharge options: {success, message, amounts[], payment_methods[]}. Absent keys read as false, 0, null or the getter's empty value. */
public final class RechargeOptionsResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    /**
     * Each amount is a boxed Double; a JSON null inside the array appears as a null element, which
     * the getter does not filter.
     */
    @SerializedName("amounts")
    private java.util.List<Double> amounts;
    @SerializedName("payment_methods")
    private java.util.List<RechargePaymentMethod> paymentMethods;

    public RechargeOptionsResponse(boolean success, String message, java.util.List<Double> amounts, java.util.List<RechargePaymentMethod> paymentMethods) {
        this.success = success;
        this.message = message;
        this.amounts = amounts;
        this.paymentMethods = paymentMethods;
    }

    private RechargeOptionsResponse() {
    }

    public final boolean getSuccess() {
        return success;
    }

    public final String getMessage() {
        return message == null ? "" : message;
    }

    public final java.util.List<Double> getAmounts() {
        // Returns the stored list itself when present, or an immutable empty list, which rejects
        // add.
        return amounts == null ? java.util.Collections.emptyList() : amounts;
    }

    public final java.util.List<RechargePaymentMethod> getPaymentMethods() {
        return paymentMethods == null ? java.util.Collections.emptyList() : paymentMethods;
    }
}
