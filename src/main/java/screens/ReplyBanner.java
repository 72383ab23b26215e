/*
 * Pairs the banner on screen with the task that hides it, so the pending hide can be cancelled
 * through hideTask.
 */
package screens;

import android.os.Handler;

import app.ui.callbacks.TopBanner;

/** The top banner on screen, with the delayed task that hides it. */
public final class ReplyBanner {
    public final TopBanner banner;
    public final HideTask hideTask;

    public ReplyBanner(TopBanner banner, Handler handler, Runnable hide) {
        this.banner = banner;
        this.hideTask = new HideTask(handler, hide);
    }

    public static final class HideTask {
        final Handler handler;
        final Runnable hide;

        HideTask(Handler handler, Runnable hide) {
            this.handler = handler;
            this.hide = hide;
        }

        public void cancel() {
            // Removes only pending posts of this exact Runnable from this handler; a hide that has
            // already run or was posted elsewhere is not affected, and calling cancel twice
            // changes nothing.
            handler.removeCallbacks(hide);
        }
    }
}
