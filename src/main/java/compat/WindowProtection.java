/*
 * A static helper that turns on overlay hiding for a window on API 31 or later and does nothing on
 * older versions.
 */
package compat;

import android.os.Build;
import android.view.Window;

/**
 * Overlay protection for secure windows: on API 31+ other apps' overlay windows are hidden while
 * this window is shown.
 */
public final class WindowProtection {
    private WindowProtection() {
    }

    public static void applyOverlayProtection(Window window) {
        // setHideOverlayWindows exists only from API 31, so the version check keeps older devices
        // from calling a missing method; the call also requires the HIDE_OVERLAY_WINDOWS
        // permission.
        if (Build.VERSION.SDK_INT >= 31) {
            window.setHideOverlayWindows(true);
        }
    }
}
