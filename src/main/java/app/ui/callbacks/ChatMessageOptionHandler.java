/*
 * Two-argument callback that receives a success flag and an optional message. It wraps them,
 * together with the stored message, in a ChatMessageActionTask and hands that task with the stored
 * position to ChatFragment.postOnUi. The branches differ only in the kind passed on, 0 or 1.
 */
package app.ui.callbacks;

import com.teltavik.app.model.ChatMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ChatMessageOptionHandler extends Lambda implements Function2 {
    public final int kind;
    public final ChatFragment owner;
    public final int position;
    public final ChatMessage message;

    public ChatMessageOptionHandler(ChatFragment chatFragment, int i, ChatMessage chatMessage, int i2) {
        super(2);
        this.kind = i2;
        this.owner = chatFragment;
        this.position = i;
        this.message = chatMessage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a non-null Boolean and the second a String or null. Anything
        // else fails with a cast or unboxing exception before any task is posted.
        boolean success = ((Boolean) obj).booleanValue();
        String msg = (String) obj2;
        switch (this.kind) {
            case 0:
                ChatFragment owner = this.owner;
                int position = this.position;
                ChatMessage message = this.message;
                ChatMessageActionTask task = new ChatMessageActionTask(success, owner, message, msg, 0);
                int i = ChatFragment.UNSET_FLAG;
                owner.postOnUi(position, task);
                break;
            default:
                ChatFragment owner2 = this.owner;
                int position2 = this.position;
                ChatMessage message2 = this.message;
                // Any kind other than 0 is forwarded as 1, so the task takes its pin path.
                ChatMessageActionTask task2 = new ChatMessageActionTask(success, owner2, message2, msg, 1);
                int i2 = ChatFragment.UNSET_FLAG;
                owner2.postOnUi(position2, task2);
                break;
        }
        return Unit.INSTANCE;
    }
}
