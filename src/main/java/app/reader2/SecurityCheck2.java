/*
 * Builds one DetectionResult per check call from a fresh reading of the SystemInfoProvider, so
 * repeated calls can give different results. Each result carries the check's id, a threat level
 * and a reason list. That list is empty at SAFE and otherwise holds one fixed sentence; both kinds
 * of list come from Collections and cannot be modified.
 */
package app.reader2;

import com.teltavik.app.security.DetectionResult;
import com.teltavik.app.security.SystemInfoProvider;
import com.teltavik.app.security.ThreatLevel;

import java.util.Collections;

/**
 * The two extra environment checks of DetectionState: kind 0 the network (an active VPN,
 * "network_tamper", a warning that sets DetectionState.detected), kind 1 USB debugging
 * ("usb_debug", blocking, shown with a link to the developer options).
 */
public final class SecurityCheck2 {
    public final SystemInfoProvider systemInfo;
    public final int kind;

    public SecurityCheck2(SystemInfoProvider systemInfo, int kind) {
        this.systemInfo = systemInfo;
        this.kind = kind;
    }

    public final DetectionResult check() {
        if (this.kind == 0) {
            boolean vpn = this.systemInfo.hasActiveVpn();
            return new DetectionResult("network_tamper", vpn ? ThreatLevel.WARNING : ThreatLevel.SAFE,
                    vpn ? Collections.singletonList("Active VPN transport") : Collections.emptyList());
        }
        // Every kind other than 0 reaches the USB debugging check, not only kind 1.
        boolean adb = this.systemInfo.isAdbEnabled();
        return new DetectionResult("usb_debug", adb ? ThreatLevel.BLOCKED : ThreatLevel.SAFE,
                adb ? Collections.singletonList("USB debugging enabled") : Collections.emptyList());
    }
}
