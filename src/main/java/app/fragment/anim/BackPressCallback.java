/*
 * Handles a back press in one of two ways, chosen by which constructor was used. For a
 * FragmentHost it pops the host's back stack or passes the press to the host's dispatcher. For a
 * BookDetailActivity it returns to MainActivity and finishes itself.
 */
package app.fragment.anim;

import android.content.Intent;

import com.teltavik.app.ui.BookDetailActivity;
import com.teltavik.app.ui.MainActivity;

import app.activity.BackPressHandler;

public final class BackPressCallback extends BackPressHandler {

    public final int type;
    public final Object target;

    @Override
    public final void handleBackPress() {
        switch (this.type){
            case 0:
                final FragmentHost host = (FragmentHost) this.target;
                // The host's pending work runs before its callback's enabled flag is read.
                host.executePending(true);
                if (host.backCallback.enabled) {
                    host.popBackStack();
                } else {
                    host.dispatcher.onBackPressed();
                }
            break;
            case 1:
                BookDetailActivity activity = (BookDetailActivity) this.target;
                int mode = BookDetailActivity.DEFAULT_MODE;
                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and removes the
                // activities above it, instead of stacking a new instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.finish();
            break;
        }
    }

    public BackPressCallback(FragmentHost host) {
        super(false);
        this.type = 0;
        this.target = host;
    }

    public BackPressCallback(BookDetailActivity activity) {
        super(true);
        this.type = 1;
        this.target = activity;
    }
}
