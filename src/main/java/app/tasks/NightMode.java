// Library name: androidx.appcompat.app.AppCompatDelegate (invented name); hands on to it.
package app.tasks;

import androidx.appcompat.app.AppCompatDelegate;

public final class NightMode {
    private NightMode() {
    }

    public static void setDefaultMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
