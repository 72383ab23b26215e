/*
 * Registers feature levels with SdkFeatureRegistry once, when the class first loads, and reports
 * whether the device runs SDK 33 or a later preview build.
 */
package app.compat;

import android.os.Build;

import java.util.Locale;

public abstract class BuildCompat {
    static {
        int sdk = Build.VERSION.SDK_INT;
        SdkFeatureRegistry r = SdkFeatureRegistry.INSTANCE;
        // All four registrations share the SDK 30 threshold, so below 30 nothing is registered.
        if (sdk >= 30) r.register(30);
        if (sdk >= 30) r.register(31);
        if (sdk >= 30) r.register(33);
        if (sdk >= 30) r.register(1_000_000);
    }
    public static final boolean isAtLeastT() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 33) return true;
        // On SDK 32, a non-release build counts when its codename sorts at or after TIRAMISU, with
        // both sides upper-cased in the root locale.
        if (sdk >= 32) {
            String cn = Build.VERSION.CODENAME;
            if (!"REL".equals(cn)) {
                return cn.toUpperCase(Locale.ROOT).compareTo("Tiramisu".toUpperCase(Locale.ROOT)) >= 0;
            }
        }
        return false;
    }
}
