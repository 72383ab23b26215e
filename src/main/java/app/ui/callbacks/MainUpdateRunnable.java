/*
 * Shows an update notice in MainActivity from a list given at construction. Both kinds call
 * showUpdateNotice with that list and differ only in the name used in the null check.
 */
package app.ui.callbacks;

import com.teltavik.app.ui.MainActivity;

import java.util.List;
import runtime.RuntimeChecks;

public final class MainUpdateRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final List updates;

    public MainUpdateRunnable(MainActivity activity, List updates, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.updates = updates;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int defaultValue = this.kind;
        MainActivity activity = this.activity;
        List list = this.updates;
        // Kind 0 checks the list under the name $updates, and any other kind under $cappedUpdates.
        switch (defaultValue) {
            case 0:
                int defaultValue2 = MainActivity.$stable;
                RuntimeChecks.checkParameter(activity, "this$0");
                RuntimeChecks.checkParameter(list, "$updates");
                activity.showUpdateNotice(list);
                break;
            default:
                RuntimeChecks.checkParameter(activity, "this$0");
                RuntimeChecks.checkParameter(list, "$cappedUpdates");
                int defaultValue3 = MainActivity.$stable;
                activity.showUpdateNotice(list);
                break;
        }
    }
}
