/*
 * Gson fills the four string fields from one element of the payment-method list, going through the
 * private constructor. The public constructor builds an entry by hand. Every getter turns null
 * into an empty string. A method sent without logo_url therefore gives "" from getLogoUrl, so
 * callers must test for emptiness, not null, before loading a logo.
 */
package com.teltavik.app.model;

import com.google.gson.annotations.SerializedName;

/** One payment method of the recharge options: {id, name, type, logo_url}. Absent keys read as false, 0, null or the getter's empty value. */
public final class RechargePaymentMethod {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("logo_url")
    private String logoUrl;

    public RechargePaymentMethod(String id, String name, String type, String logoUrl) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.logoUrl = logoUrl;
    }

    private RechargePaymentMethod() {
    }

    public final String getId() {
        return id == null ? "" : id;
    }

    public final String getName() {
        return name == null ? "" : name;
    }

    public final String getType() {
        return type == null ? "" : type;
    }

    public final String getLogoUrl() {
        return logoUrl == null ? "" : logoUrl;
    }
}
