/*
 * Runs as a no-argument callback that opens the settings screen a security notice points the user
 * to. The constructor records the host activity, a kind and a target. invoke reads the target as a
 * SecurityRestrictionCopy and picks developer options or accessibility settings from its
 * settingsTarget. It then starts that screen from the activity, and if that start throws it opens
 * the general settings screen instead.
 */
package dialogs;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import app.reader2.SecurityRestrictionCopy;
import app.reader2.SettingsTarget;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog button action (R8-merged kinds). Kind 4: the security notice's "go to settings" button,
 * which opens the settings page its SecurityRestrictionCopy names.
 */
public final class ChatDeleteConfirmListener extends Lambda implements Function0 {
    public final Activity activity;
    public final int kind;
    public final Object target;

    public ChatDeleteConfirmListener(Activity activity, int kind, Object target) {
        super(0);
        this.activity = activity;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        SecurityRestrictionCopy copy = (SecurityRestrictionCopy) this.target;
        // Only DEVELOPER_OPTIONS maps to the development screen; every other settingsTarget value
        // opens accessibility settings.
        String action = copy.settingsTarget == SettingsTarget.DEVELOPER_OPTIONS
                ? Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS : Settings.ACTION_ACCESSIBILITY_SETTINGS;
        try {
            this.activity.startActivity(new Intent(action));
        } catch (Exception e) {
            this.activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
        return Unit.INSTANCE;
    }
}
