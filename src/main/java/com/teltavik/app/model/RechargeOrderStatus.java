/*
 * Gson fills the single status field through the private no-argument constructor, and the public
 * constructor builds the same object by hand. Callers compare getStatus() with the status values
 * the server sends and never need a null check.
 */
package com.teltavik.app.model;

import com.google.gson.annotations.SerializedName;

/** The order object of /api/check_order.php: {status} (paid, failed, expired, …). Absent keys read as false, 0, null or the getter's empty value. */
public final class RechargeOrderStatus {
    @SerializedName("status")
    private String status;

    public RechargeOrderStatus(String status) {
        this.status = status;
    }

    private RechargeOrderStatus() {
    }

    public final String getStatus() {
        return status == null ? "" : status;
    }
}
