/*
 * Keeps the latest security state in one volatile immutable snapshot and rebuilds it from an
 * environment check result plus the app's signing certificate. refresh is synchronized, so
 * concurrent refreshes apply one after another, each starting from the previous snapshot. Readers
 * just read state and see either the old or the new snapshot whole. Category flags fall back to
 * their earlier values when a result set does not cover them.
 */
package app.reader2;

import com.teltavik.app.security.DetectionResult;
import com.teltavik.app.security.EnvironmentCheckResult;
import com.teltavik.app.security.ThreatLevel;
import com.teltavik.app.ui.ReaderActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import integrity.LoginNavigator;
import kotlin.jvm.internal.Intrinsics;

public final class SecurityMonitor {

    public static final SecurityMonitor INSTANCE = new SecurityMonitor();
    /**
     * Starting state before any refresh: not ready, capture protection on, every detection flag
     * false and an empty certificate hash.
     */
    public static volatile SecuritySnapshot state = new SecuritySnapshot(false, false, true, false, false, false, false, false, "");

    public static synchronized void refresh(ReaderActivity activity, EnvironmentCheckResult environmentCheckResult) {
        boolean integrityValid;
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(environmentCheckResult, "result");
        SecuritySnapshot old = state;
        // 仅当签名证书指纹与内置值一致时才视为完整
        if (LoginNavigator.integrityBlocked) {
            integrityValid = false;
        } else {
            String certificate = LoginNavigator.getSigningCertHash(activity);
            integrityValid = certificate != null && n6.n_2.N(certificate, "03adb49c4ab37477b7a964ef09b89b9daf2625bbe6296e53bb1ef1146c6ac959");
        }
        // Only an overall SAFE level counts; any other level, not just BLOCKED, marks the
        // environment unsafe.
        boolean environmentSafe = environmentCheckResult.getOverallThreatLevel() == ThreatLevel.SAFE;
        // No input to refresh changes capture protection; it is carried over from the previous
        // snapshot.
        boolean captureProtected = old.captureProtected;
        // Categories are matched exactly, so results must use these lowercase names.
        boolean rootDetected = hasThreatInCategory(environmentCheckResult, "root", old.rootDetected);
        boolean hookDetected = hasThreatInCategory(environmentCheckResult, "hook", old.hookDetected);
        boolean debuggerDetected = hasThreatInCategory(environmentCheckResult, "debugger", old.debuggerDetected);
        boolean networkRisk = hasThreatInCategory(environmentCheckResult, "network_tamper", old.networkRisk);
        // The hash is fetched again for the stored field; a null becomes an empty string, and the
        // value is stored in lowercase.
        String certificateSha256 = LoginNavigator.getSigningCertHash(activity);
        if (certificateSha256 == null) {
            certificateSha256 = "";
        }
        String lowerCase = certificateSha256.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");

        // ready is true from the first refresh onward.
        state = new SecuritySnapshot(true, environmentSafe, captureProtected, rootDetected, hookDetected, debuggerDetected, integrityValid, networkRisk, lowerCase);
    }

    // 该类别未出现时沿用旧值；出现时看其中是否有非 SAFE 的结果
    public static final boolean hasThreatInCategory(EnvironmentCheckResult environmentCheckResult, String category, boolean fallback) {
        // An empty result collection skips straight to the fallback.
        Iterable iterable = environmentCheckResult.getResults();
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                // The first match only proves the category is present; the inner loop then scans
                // every result of that category. For results root SAFE and hook BLOCKED, "root"
                // gives false, "hook" gives true and "debugger" returns the fallback.
                if (Intrinsics.areEqual(((DetectionResult) it.next()).getCategory(), category)) {
                    Iterable iterable2 = environmentCheckResult.getResults();
                    if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                        Iterator it2 = iterable2.iterator();
                        while (it2.hasNext()) {
                            DetectionResult detectionResult = (DetectionResult) it2.next();
                            if (Intrinsics.areEqual(detectionResult.getCategory(), category) && detectionResult.getThreatLevel() != ThreatLevel.SAFE) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            }
        }
        return fallback;
    }
}
