/*
 * Value holder pairing a payment method's view binding with its gateway id; equality, hashing and
 * its text form are all built from both fields.
 */
package app.ui.callbacks;

import app.tasks.ViewBindingHolder;
import support.Intrinsics;

public final class PaymentMethodCard {
    public final ViewBindingHolder binding;
    public final String gatewayId;

    public PaymentMethodCard(ViewBindingHolder binding, String gatewayId) {
        // gatewayId must be non-null; passing null throws at construction.
        Intrinsics.checkNotNullParameter(gatewayId, "gatewayId");
        this.binding = binding;
        this.gatewayId = gatewayId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentMethodCard)) {
            return false;
        }
        PaymentMethodCard paymentMethodCard = (PaymentMethodCard) other;
        ViewBindingHolder layoutSplit = this.binding;
        ViewBindingHolder otherBinding = paymentMethodCard.binding;
        // Two cards are equal only when both the binding and the gateway id are equal.
        if (!Intrinsics.areEqual(layoutSplit, otherBinding)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gatewayId, paymentMethodCard.gatewayId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.binding.hashCode();
        // The hash is 31 times the binding hash plus the gateway id hash, matching the two fields
        // that equals compares.
        return this.gatewayId.hashCode() + (iHashCode * 31);
    }

    @Override
    public final String toString() {
        return "PaymentMethodCard(binding=" + this.binding + ", gatewayId=" + this.gatewayId + ')';
    }
}
