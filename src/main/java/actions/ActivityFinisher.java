/*
 * Runnable that finishes the activity it was given when it runs. run does not read kind, so every
 * kind has the same effect.
 */
package actions;

import android.app.Activity;

/** Finishes an activity, e.g. LoginActivity once its fade-out has ended. */
public final class ActivityFinisher implements Runnable {
    public final int kind;
    public final Activity activity;

    public ActivityFinisher(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
