/*
 * One-argument callback whose kind picks how a reader result is handled. Kinds 0 and 1 pass a
 * CaptureEvent or PurchaseResponse to the UI thread as ActionRunnable 20 or 21. Kind 2 rebuilds
 * the TextPager from plain text, using the content view's paint and width, and returns the
 * LineOffsetTracker. Any other kind posts ReaderScrollTask 7. Only kind 2 returns something other
 * than u5.i_2.a.
 */
package app.ui.callbacks;

import android.text.TextPaint;

import databinding.ReaderBinding;
import app.reader2.CaptureEvent;
import app.reader2.LineOffsetTracker;
import app.reader2.TextPager;
import com.teltavik.app.model.PurchaseResponse;
import com.teltavik.app.ui.ReaderActivity;

public final class ReaderCallback extends kotlin.jvm.internal.Lambda implements g6.l_2 {
    public final int kind;
    public final ReaderActivity activity;

    public ReaderCallback(int kind, ReaderActivity activity) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object j(Object result) {
        int kind = this.kind;
        ReaderActivity activity = this.activity;

        switch (kind) {
            case 0: {
                CaptureEvent captureKind = (CaptureEvent) result;
                v5.s_2.i(captureKind, "captureKind");
                activity.runOnUiThread(new app.tasks.ActionRunnable(activity, 20, captureKind));
                return u5.i_2.a;
            }
            case 1: {
                PurchaseResponse response = (PurchaseResponse) result;
                // The argument order differs from kind 0: the response comes first and the
                // activity last.
                activity.runOnUiThread(new app.tasks.ActionRunnable(response, 21, activity));
                return u5.i_2.a;
            }
            case 2: {
                String plainText = (String) result;
                v5.s_2.i(plainText, "plainText");
                // shardManager and binding must both be set before this kind runs; otherwise the
                // branch throws.
                TextPager shardManager = activity.shardManager;
                if (shardManager == null) {
                    v5.s_2.B("shardManager");
                    throw null;
                }

                ReaderBinding binding = activity.binding;
                if (binding == null) {
                    v5.s_2.B("binding");
                    throw null;
                }

                TextPaint textPaint = binding.tvContent.getTextPaint();
                int contentWidth = activity.getContentWidth();
                LineOffsetTracker rebuilt;
                // Unlike the other kinds, this runs on the caller's thread and holds the
                // TextPager's lock during rebuild; paint and width are read before the lock is
                // taken.
                synchronized (shardManager) {
                    v5.s_2.i(textPaint, "textPaint");
                    rebuilt = shardManager.rebuild(plainText, textPaint, contentWidth);
                }
                return rebuilt;
            }
            default:
                // The string is only checked here and is not used.
                v5.s_2.i((String) result, "it");
                activity.runOnUiThread(new ReaderScrollTask(7, activity));
                return u5.i_2.a;
        }
    }
}
