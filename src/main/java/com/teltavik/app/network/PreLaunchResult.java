/*
 * Value holder for the update info found before launch. updateInfo may be null, and equality,
 * hashing and toString all handle that case.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.AppVersionInfo;

import kotlin.jvm.internal.Intrinsics;

public final class PreLaunchResult {
    public final AppVersionInfo updateInfo;
    public PreLaunchResult(AppVersionInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PreLaunchResult)) return false;

        PreLaunchResult other = (PreLaunchResult) obj;

        if (!Intrinsics.areEqual(this.updateInfo, other.updateInfo)) return false;

        return true;
    }

    public final int hashCode() {
        AppVersionInfo value = this.updateInfo;
        // A null updateInfo hashes to 0, and two results that both hold null are equal.
        return value == null ? 0 : value.hashCode();
    }

    public final String toString() {
        return "PreLaunchResult(updateInfo=" + (Object) this.updateInfo + ")";
    }
}
