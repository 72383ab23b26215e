/*
 * Turns off the recents-screen thumbnail for an activity on Android 13 and later; earlier devices
 * are left unchanged.
 */
package helpers;

import android.app.Activity;
import android.os.Build;

/**
 * Recording protection for secure activities: on API 33+ the recents screenshot is disabled.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void applyRecordingProtection(Activity activity) {
        // setRecentsScreenshotEnabled exists only from API 33, so the guard keeps it from being
        // called on older releases.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.setRecentsScreenshotEnabled(false);
        }
    }
}
