/*
 * A no-argument callback for SplashActivity. Kind 0 closes the activity together with the others
 * in its task through finishAffinity. Any other kind accepts the agreement and resumes launching.
 */
package app.ui.callbacks;

import com.teltavik.app.ui.SplashActivity;

import functions.MemoryCallback;
import kotlin.jvm.internal.Lambda;
import basics.Unit;

public final class SplashExitAction extends Lambda implements MemoryCallback {
    public final int kind; // 0 exits the app, otherwise accepts and continues
    public final SplashActivity activity;

    public SplashExitAction(SplashActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        SplashActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finishAffinity();
                break;
            default:
                // The flag is set before continueLaunch, so that call already sees the agreement
                // as accepted.
                activity.agreementAccepted = true;
                activity.continueLaunch();
                break;
        }
        return unit;
    }
}
