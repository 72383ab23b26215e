/*
 * Long-click handler that looks up the message at the holder's current position and passes it to
 * the owner's source callback.
 */
package app.chat;

import android.view.View;

import com.teltavik.app.model.ChatMessage;

public final class ChatMessageLongClickListener implements View.OnLongClickListener {

    public final ChatMessageViewHolder holder;

    public final ChatMessageAdapter owner;

    public ChatMessageLongClickListener(ChatMessageViewHolder holder, ChatMessageAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatMessageViewHolder holder = this.holder;
        ChatMessageAdapter owner = this.owner;
        int adapterPosition = holder.getBindingAdapterPosition();
        // -1 means the holder has no adapter position, for example while it is being removed, so
        // nothing is looked up. The long click is still consumed by returning true.
        if (adapterPosition != -1 && owner.source != null) {
            ChatMessage item = (ChatMessage) owner.getItem(adapterPosition);
            owner.source.onMessageAction(item);
        }
        return true;
    }
}
