/*
 * Callback that receives an AppVersionInfo, which may be null, hands it to an UpdateCheckRunnable
 * on the activity's UI thread and returns Unit. The mode given at construction picks the
 * runnable's constructor: 0 builds the first form and any other value the second. The handler's
 * mode therefore chooses the same behaviour in UpdateCheckRunnable.
 */
package com.teltavik.app.network;

import android.app.Activity;

import com.teltavik.app.model.AppVersionInfo;

import kotlin.jvm.functions.Function0;
import g6.PortProbe;
import kotlin.jvm.internal.Lambda;
import u5.Unit;

public final class UpdateResultHandler extends Lambda implements PortProbe {
    public final int mode;
    public final Activity activity;
    public final Function0 callback;

    public UpdateResultHandler(Activity activity, Function0 memoryCallback, int i) {
        super(1);
        this.mode = i;
        this.activity = activity;
        this.callback = memoryCallback;
    }

    @Override // g6.PortProbe
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Function0 memoryCallback = this.callback;
        Activity activity = this.activity;
        int i = this.mode;
        // Both outer branches do the same work; only the inner switch on mode decides which
        // runnable is built.
        switch (i) {
            case 0:
                AppVersionInfo appVersionInfo = (AppVersionInfo) obj;
                switch (i) {
                    case 0:
                        // runOnUiThread runs the runnable at once when already on the UI thread,
                        // and otherwise posts it, so the returned Unit does not wait for the
                        // update handling.
                        activity.runOnUiThread(new UpdateCheckRunnable(activity, appVersionInfo, memoryCallback));
                        break;
                    default:
                        activity.runOnUiThread(new UpdateCheckRunnable(memoryCallback, activity, appVersionInfo));
                        break;
                }
                return unit;
            default:
                AppVersionInfo appVersionInfo2 = (AppVersionInfo) obj;
                switch (i) {
                    case 0:
                        activity.runOnUiThread(new UpdateCheckRunnable(activity, appVersionInfo2, memoryCallback));
                        break;
                    default:
                        activity.runOnUiThread(new UpdateCheckRunnable(memoryCallback, activity, appVersionInfo2));
                        break;
                }
                return unit;
        }
    }
}
