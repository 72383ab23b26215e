/*
 * Runs one of two deferred UI callbacks, chosen by action. Action 0 passes value and position to
 * the reader surface's onScroll. Any other action updates the main activity's chat state. run
 * casts target to the type its action expects, so callers must pair each action with a matching
 * target or run throws ClassCastException.
 */
package app.reader2;

import android.view.KeyEvent;

import app.ui.callbacks.ChatFragment;
import app.ui.callbacks.FileSystemChecker;
import com.teltavik.app.security.SecureReaderSurfaceView;
import com.teltavik.app.ui.MainActivity;

public final class CallbackTask implements Runnable {
    public final int action;
    public final KeyEvent.Callback target;
    public final int value;
    public final int position;

    public CallbackTask(KeyEvent.Callback target, int value, int position, int action) {
        this.action = action;
        this.target = target;
        this.value = value;
        this.position = position;
    }

    @Override
    public final void run() {
        // Action 0 needs a SecureReaderSurfaceView target; every other value falls to default and
        // needs a MainActivity.
        switch (this.action) {
            case 0: {
                SecureReaderSurfaceView view = (SecureReaderSurfaceView) this.target;
                int value = this.value;
                int position = this.position;
                byte[] zeroBuffer = SecureReaderSurfaceView.ZERO_BUFFER;
                v5.s_2.i(view, "this$0");
                view.onScroll(value, position);
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) this.target;
                int value = this.value;
                int position = this.position;
                v5.s_2.i(mainActivity, "this$0");
                mainActivity.chatUnreadFetched = false;
                FileSystemChecker fileSystemChecker = FileSystemChecker.INSTANCE;
                // The stored position only moves forward: a value at or below the saved one is
                // ignored, so a stale callback cannot roll it back.
                if (value > fileSystemChecker.getLastPosition()) {
                    fileSystemChecker.saveLastPosition(value);
                }
                androidx.fragment.app.Fragment activeFragment = mainActivity.activeFragment;
                // Both fragment fields must be set before this runs; if either is null, this
                // branch ends in a throw.
                if (activeFragment == null) {
                    v5.s_2.B("activeFragment");
                    throw null;
                }
                ChatFragment chatFragment = mainActivity.chatFragment;
                if (chatFragment == null) {
                    v5.s_2.B("chatFragment");
                    throw null;
                }
                // While the chat fragment is the active one, the badge is cleared to 0 instead of
                // showing position.
                if (v5.s_2.b(activeFragment, chatFragment)) {
                    mainActivity.updateChatBadge(0);
                    return;
                } else {
                    mainActivity.updateChatBadge(position);
                    return;
                }
            }
        }
    }
}
