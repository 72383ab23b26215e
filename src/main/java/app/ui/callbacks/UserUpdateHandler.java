/*
 * Receives a User and posts a ProfileUpdateRunnable carrying it and the forceRefresh flag to the
 * owning ProfileFragment's UI thread. When hostActivity returns null, the update is dropped.
 */
package app.ui.callbacks;

import android.app.Activity;

import com.teltavik.app.model.User;

import functions.PortProbe;
import kotlin.jvm.internal.Lambda;
import basics.Unit;
import uiupdates.ProfileUpdateRunnable;

public final class UserUpdateHandler extends Lambda implements PortProbe {
    public final ProfileFragment owner;
    public final boolean forceRefresh;

    public UserUpdateHandler(ProfileFragment owner, boolean forceRefresh) {
        super(1);
        this.owner = owner;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Object invoke(Object value) {
        // The value is only cast, not null-checked, so a null user is passed on to the runnable as
        // is.
        User user = (User) value;
        ProfileFragment host = this.owner;
        Activity activity = host.hostActivity();
        if (activity != null) {
            activity.runOnUiThread(new ProfileUpdateRunnable(host, this.forceRefresh, user));
        }
        return Unit.INSTANCE;
    }
}
