/*
 * Click handler that forwards its message to the owner's lookupA callback. Every kind value leads
 * to the same call.
 */
package app.chat;

import android.view.View;

import com.teltavik.app.model.ChatMessage;

public final class ChatMessageClickListener implements View.OnClickListener {

    public final int kind;

    public final ChatMessage message;

    public final ChatMessageAdapter owner;

    public ChatMessageClickListener(ChatMessage message, ChatMessageAdapter owner, int kind) {
        this.kind = kind;
        this.message = message;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ChatMessage message = this.message;
        ChatMessageAdapter owner = this.owner;
        switch (kind) {
            case 0:
                // Nothing happens when the message or the owner's callback is null.
                if (message != null && owner.lookupA != null) {
                    owner.lookupA.onMessageAction(message);
                }
                return;
            default:
                if (message != null && owner.lookupA != null) {
                    owner.lookupA.onMessageAction(message);
                }
                return;
        }
    }
}
