/*
 * Job completion handler: when a job ends with a failure other than cancellation, it posts a
 * ReaderErrorRunnable carrying its code to the activity's UI thread.
 */
package app.ui.callbacks;

import com.teltavik.app.ui.ReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CancellationException;

/** ReaderActivity: 任务以非取消异常结束时，在主线程显示错误 */
public final class ReaderErrorHandler extends Lambda implements Function1 {

    public final int kind;
    public final ReaderActivity activity;
    public final int code;

    /**
     * The arguments come as code, type, activity; type is stored as kind.
     */
    public ReaderErrorHandler(int code, int type, ReaderActivity activity) {
        super(1);
        this.kind = type;
        this.activity = activity;
        this.code = code;
    }

    public final void onCompletion(Throwable cause) {
        // Both branches behave the same except for the kind handed to the runnable: 0 for kind 0
        // and 1 for any other kind.
        switch (kind) {
            case 0:
                // A null cause (normal completion) and a CancellationException both post nothing.
                if (cause != null && !(cause instanceof CancellationException)) {
                    this.activity.runOnUiThread(new ReaderErrorRunnable(this.code, 0, this.activity));
                }
                return;
            default:
                if (cause != null && (!(cause instanceof CancellationException))) {
                    this.activity.runOnUiThread(new ReaderErrorRunnable(this.code, 1, this.activity));
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                onCompletion((Throwable) obj);
                return unit;
            default:
                onCompletion((Throwable) obj);
                return unit;
        }
    }
}
