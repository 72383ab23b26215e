/*
 * Runs on the chat screen after a delete request (kind 0) or a pin request (any other kind)
 * finishes, carrying its outcome. On success it updates ChatFragment's local state and then calls
 * fetchSince. On failure it shows a short toast with the given error message, or a fixed fallback
 * text when that message is null.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.teltavik.app.model.ChatMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

import java.util.Collection;

public final class ChatMessageActionTask extends Lambda implements Function0 {
    /**
     * 0 selects the delete path; every other value selects the pin path.
     */
    public final int kind;
    public final boolean success;
    public final ChatFragment owner;
    public final ChatMessage message;
    public final String errorMessage;

    public ChatMessageActionTask(boolean z, ChatFragment chatFragment, ChatMessage chatMessage, String str, int i) {
        super(0);
        this.kind = i;
        this.success = z;
        this.owner = chatFragment;
        this.message = chatMessage;
        this.errorMessage = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                boolean success = this.success;
                ChatFragment owner = this.owner;
                ChatMessage message = this.message;
                String errorMessage = this.errorMessage;
                if (success) {
                    // The deleted message's id is passed to DialogUtils.removeMatching together
                    // with the current list and an empty list. The returned list replaces messages
                    // before fetchSince runs.
                    owner.setMessages(DialogUtils.removeMatching(owner.messages, CollectionsKt.emptyList(), (Collection) CollectionsKt.listOf(message.getId())));
                    owner.fetchSince();
                } else {
                    // A null errorMessage falls back to the fixed delete-failure text, while an
                    // empty string is shown as it is.
                    Toast.makeText(owner.getContext(), errorMessage == null ? "删除失败" : errorMessage, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                boolean success2 = this.success;
                ChatFragment owner2 = this.owner;
                ChatMessage message2 = this.message;
                String errorMessage2 = this.errorMessage;
                if (success2) {
                    int i = ChatFragment.UNSET_FLAG;
                    // The message is shown as pinned before fetchSince runs.
                    owner2.showPinned(message2);
                    owner2.fetchSince();
                } else {
                    // A null errorMessage falls back to the fixed pin-failure text.
                    Toast.makeText(owner2.getContext(), errorMessage2 == null ? "置顶失败" : errorMessage2, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
