// Library name: R8 API-34 outline under an androidx.core.app name: Activity.overrideActivityTransition; hands on to the framework.
package n0;

import android.app.Activity;

public final class g_2 {
    private g_2() {
    }

    /** The API 34 form of overridePendingTransition(fade_in, fade_out) for the screen being opened. */
    public static void e(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN,
                android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
