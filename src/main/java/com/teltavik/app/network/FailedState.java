/*
 * Value holder for a failure message, compared and hashed by that message alone.
 */
package com.teltavik.app.network;

import a.HttpUtils;
import v5.Intrinsics;

public final class FailedState extends Intrinsics {
    public final String message;

    public FailedState(String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailedState)) {
            return false;
        }
        FailedState failedState = (FailedState) obj;
        if (!Intrinsics.areEqual(this.message, failedState.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on message directly, so hashing requires a non-null message.
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        // The text is built from the prefix Failed(message=, then the message, then a closing
        // parenthesis.
        return HttpUtils.concatTo(new StringBuilder("Failed(message="), this.message, ")");
    }
}
