/*
 * Value object pairing a fixed Chinese title with a caller-supplied message and an optional
 * SettingsTarget, with equality, hashing and toString over all three fields.
 */
package app.reader2;

import helpers.HttpUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SecurityRestrictionCopy {

    public final String title;
    public final String message;
    public final SettingsTarget settingsTarget;

    /**
     * The title never comes from the caller, so every instance carries the same title; message
     * must be non-null.
     */
    public SecurityRestrictionCopy(String str, SettingsTarget settingsTarget) {
        Intrinsics.checkNotNullParameter(str, "message");
        this.title = "设备设置需要调整";
        this.message = str;
        this.settingsTarget = settingsTarget;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SecurityRestrictionCopy)) {
            return false;
        }
        SecurityRestrictionCopy securityRestrictionCopy = (SecurityRestrictionCopy) object;
        // settingsTarget is compared with ==, by identity, while title and message use value
        // equality.
        return Intrinsics.areEqual(this.title, securityRestrictionCopy.title) && Intrinsics.areEqual(this.message, securityRestrictionCopy.message) && this.settingsTarget == securityRestrictionCopy.settingsTarget;
    }

    public final int hashCode() {
        // A null settingsTarget adds 0 to the hash; the title and message are combined through
        // HttpUtils.mixHash.
        return (this.settingsTarget == null ? 0 : this.settingsTarget.hashCode()) + HttpUtils.mixHash(this.message, this.title.hashCode() * 31, 31);
    }

    public final String toString() {
        return "SecurityRestrictionCopy(title=" + this.title + ", message=" + this.message + ", settingsTarget=" + this.settingsTarget + ")";
    }
}
