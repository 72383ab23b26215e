/*
 * Checkbox listener on the login screen that stores the remember_email choice. When the box is
 * unchecked, it also overwrites the saved email with an empty string.
 */
package app.ui.callbacks;

import android.widget.CompoundButton;

import com.teltavik.app.NovelApp;
import com.teltavik.app.ui.LoginActivity;

import app.prefs.AppPreferences;

public final class RememberEmailListener implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int defaultFlag = LoginActivity.DEFAULT_FLAG;
        AppPreferences authPrefs = NovelApp.authPrefs;
        // commit writes synchronously on the calling thread, so the flag is stored before the
        // email is cleared.
        AppPreferences.getAuthPrefs().edit().putBoolean("remember_email", checked).commit();
        if (!checked) {
            AppPreferences.setSavedEmail("");
        }
    }
}
