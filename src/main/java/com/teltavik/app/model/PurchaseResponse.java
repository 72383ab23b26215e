/*
 * Gson fills the private fields by key through the private constructor, and the public constructor
 * builds the same reply in code; only getMessage replaces null, with an empty string.
 */
package com.teltavik.app.model;

import com.google.gson.annotations.SerializedName;

/** Reply of /api/purchase_chapter.php: {success, message, need_login, need_recharge, price, balance, new_balance}. Absent keys read as false, 0, null or the getter's empty value. */
public final class PurchaseResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("need_login")
    private boolean needLogin;
    @SerializedName("need_recharge")
    private boolean needRecharge;
    /**
     * price, balance and newBalance are boxed Doubles, so a caller can tell an amount the server
     * left out (null) from a real 0.0.
     */
    @SerializedName("price")
    private Double price;
    @SerializedName("balance")
    private Double balance;
    @SerializedName("new_balance")
    private Double newBalance;

    /**
     * Stores every argument as given; no check ties success to the other flags or amounts.
     */
    public PurchaseResponse(boolean success, String message, boolean needLogin, boolean needRecharge, Double price, Double balance, Double newBalance) {
        this.success = success;
        this.message = message;
        this.needLogin = needLogin;
        this.needRecharge = needRecharge;
        this.price = price;
        this.balance = balance;
        this.newBalance = newBalance;
    }

    private PurchaseResponse() {
    }

    public final boolean getSuccess() {
        return success;
    }

    public final String getMessage() {
        return message == null ? "" : message;
    }

    public final boolean getNeedLogin() {
        return needLogin;
    }

    public final boolean getNeedRecharge() {
        return needRecharge;
    }

    public final Double getPrice() {
        return price;
    }

    public final Double getBalance() {
        return balance;
    }

    public final Double getNewBalance() {
        return newBalance;
    }
}
