/*
 * Handles the result of a pin-change request on the chat screen. On success it clears the pinned
 * display and fetches newer messages; otherwise it shows a short toast with the given message or a
 * fixed fallback text.
 */
package app.ui.callbacks;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import u5.Unit;

public final class PinChatAction extends Lambda implements Function0 {
    public final boolean success;
    public final ChatFragment activity;
    public final String message;

    public PinChatAction(boolean z, ChatFragment chatFragment, String str) {
        super(0);
        this.success = z;
        this.activity = chatFragment;
        this.message = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z = this.success;
        ChatFragment chatFragment = this.activity;
        if (z) {
            int i = ChatFragment.UNSET_FLAG;
            // Passing null clears the pinned display before fetchSince refreshes the messages.
            chatFragment.showPinned(null);
            chatFragment.fetchSince();
        } else {
            Context contextRequireContext = chatFragment.requireContext();
            String str = this.message;
            // A null message uses the fixed text; requireContext throws IllegalStateException if
            // the fragment is no longer attached.
            Toast.makeText(contextRequireContext, str != null ? str : "取消置顶失败", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
