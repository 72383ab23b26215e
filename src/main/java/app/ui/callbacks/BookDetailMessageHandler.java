/*
 * Two-argument callback that takes a success flag and a message for the book detail screen and
 * posts a BookDetailUpdateTask to the UI thread. Mode 0 becomes task mode 0, and any other value
 * becomes task mode 1.
 */
package app.ui.callbacks;

import com.teltavik.app.ui.BookDetailActivity;

public final class BookDetailMessageHandler extends kotlin.jvm.internal.Lambda implements g6.p_2 {
    public final BookDetailActivity activity;
    public final int mode;

    public BookDetailMessageHandler(BookDetailActivity bookDetailActivity, int mode) {
        super(2);
        this.mode = mode;
        this.activity = bookDetailActivity;
    }

    /**
     * Both branches pass the message unchanged and differ only in the task mode. The work is
     * deferred through runOnUiThread, so the caller may be on any thread.
     */
    public final void postResult(String message, boolean success) {
        switch (this.mode) {
            case 0:
                v5.s_2.i(message, "msg");
                this.activity.runOnUiThread(new BookDetailUpdateTask(this.activity, success, message, 0));
                return;
            default:
                v5.s_2.i(message, "msg");
                this.activity.runOnUiThread(new BookDetailUpdateTask(this.activity, success, message, 1));
                return;
        }
    }

    @Override
    public final Object h(Object successValue, Object messageValue) {
        switch (this.mode) {
            case 0: {
                boolean success = (Boolean) successValue;
                postResult((String) messageValue, success);
                return u5.i_2.a;
            }
            default: {
                boolean success = (Boolean) successValue;
                postResult((String) messageValue, success);
                return u5.i_2.a;
            }
        }
    }
}
