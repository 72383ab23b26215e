// Library name: androidx.activity.OnBackPressedCallback (invented name); a subclass of it.
package app.activity;

import androidx.activity.OnBackPressedCallback;

public abstract class BackPressHandler extends OnBackPressedCallback {
    protected BackPressHandler(boolean enabled) {
        // enabled is only the initial state; the dispatcher calls back only while the callback is
        // enabled.
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
        // Final, so subclasses put their back handling in handleBackPress.
        handleBackPress();
    }

    /** handleOnBackPressed */
    public abstract void handleBackPress();
}
