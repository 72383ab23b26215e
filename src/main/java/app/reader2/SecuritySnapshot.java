/*
 * Immutable nine-field record of the security state: a readiness flag, the environment verdict,
 * capture protection, four detection flags, signature integrity and the certificate hash.
 * SecurityMonitor replaces it whole on each refresh rather than changing it. Equality, hashing and
 * toString cover all nine fields.
 */
package app.reader2;

import kotlin.jvm.internal.Intrinsics;

public final class SecuritySnapshot {

    /**
     * False only in SecurityMonitor's initial snapshot; each refresh sets it true.
     */
    public final boolean ready;
    public final boolean environmentSafe;
    /**
     * True in the initial snapshot and carried unchanged from one snapshot to the next by refresh.
     */
    public final boolean captureProtected;
    public final boolean rootDetected;
    public final boolean hookDetected;
    public final boolean debuggerDetected;
    /**
     * False whenever LoginNavigator.integrityBlocked is set at refresh time, regardless of the
     * certificate.
     */
    public final boolean integrityValid;
    public final boolean networkRisk;
    /**
     * Lowercase as stored by refresh, or empty when no signing hash was available.
     */
    public final String certificateSha256;

    public SecuritySnapshot(boolean ready, boolean environmentSafe, boolean captureProtected, boolean rootDetected, boolean hookDetected, boolean debuggerDetected, boolean integrityValid, boolean networkRisk, String certificateSha256) {
        // A null certificate string fails here at construction, which lets hashCode call its
        // hashCode without a null check.
        Intrinsics.checkNotNullParameter(certificateSha256, "certificateSha256");
        this.ready = ready;
        this.environmentSafe = environmentSafe;
        this.captureProtected = captureProtected;
        this.rootDetected = rootDetected;
        this.hookDetected = hookDetected;
        this.debuggerDetected = debuggerDetected;
        this.integrityValid = integrityValid;
        this.networkRisk = networkRisk;
        this.certificateSha256 = certificateSha256;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecuritySnapshot)) {
            return false;
        }
        SecuritySnapshot snapshot = (SecuritySnapshot) obj;
        return this.ready == snapshot.ready
                && this.environmentSafe == snapshot.environmentSafe
                && this.captureProtected == snapshot.captureProtected
                && this.rootDetected == snapshot.rootDetected
                && this.hookDetected == snapshot.hookDetected
                && this.debuggerDetected == snapshot.debuggerDetected
                && this.integrityValid == snapshot.integrityValid
                && this.networkRisk == snapshot.networkRisk
                && Intrinsics.areEqual(this.certificateSha256, snapshot.certificateSha256);
    }

    @Override
    public final int hashCode() {
        // Booleans hash as 1231 for true and 1237 for false, chained with 31 from ready to
        // networkRisk. The string's hash is added after the last multiply by 31.
        int result = (Boolean.hashCode(this.networkRisk)
                + (Boolean.hashCode(this.integrityValid)
                + (Boolean.hashCode(this.debuggerDetected)
                + (Boolean.hashCode(this.hookDetected)
                + (Boolean.hashCode(this.rootDetected)
                + (Boolean.hashCode(this.captureProtected)
                + (Boolean.hashCode(this.environmentSafe)
                + Boolean.hashCode(this.ready) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31;
        return result + this.certificateSha256.hashCode();
    }

    @Override
    public final String toString() {
        // Output starts with "Snapshot(" rather than the full class name.
        StringBuilder sb = new StringBuilder("Snapshot(ready=");
        sb.append(this.ready);
        sb.append(", environmentSafe=");
        sb.append(this.environmentSafe);
        sb.append(", captureProtected=");
        sb.append(this.captureProtected);
        sb.append(", rootDetected=");
        sb.append(this.rootDetected);
        sb.append(", hookDetected=");
        sb.append(this.hookDetected);
        sb.append(", debuggerDetected=");
        sb.append(this.debuggerDetected);
        sb.append(", integrityValid=");
        sb.append(this.integrityValid);
        sb.append(", networkRisk=");
        sb.append(this.networkRisk);
        sb.append(", certificateSha256=");
        sb.append(this.certificateSha256);
        sb.append(")");
        return sb.toString();
    }
}
