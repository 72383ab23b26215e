/*
 * Acts as a one-argument callback for a loaded page of chat messages. It wraps the response, the
 * book id and the page number in a ChatHistoryLoadTask and passes that task to the chat fragment's
 * postOnUi, together with the page number.
 */
package app.ui.callbacks;

import com.teltavik.app.model.ChatMessagesResponse;
import core.UnitValue;
import functions.PortProbe;
import kotlin.jvm.internal.Lambda;

/**
 * Hands a loaded page of chat messages to the chat screen.
 */
public final class ChatMessagesHandler2 extends Lambda
        implements PortProbe {

    public final ChatFragment owner;

    public final int page;

    public final int bookId;

    public ChatMessagesHandler2(int page, int bookId, ChatFragment chatFragment) {
        super(1);
        this.owner = chatFragment;
        this.page = page;
        this.bookId = bookId;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast is unchecked, so an argument that is neither a ChatMessagesResponse nor null
        // throws ClassCastException.
        ChatMessagesResponse chatMessagesResponse = (ChatMessagesResponse) obj;
        ChatFragment chatFragment = this.owner;
        chatFragment.postOnUi(this.page, new ChatHistoryLoadTask(chatFragment, chatMessagesResponse, this.bookId, this.page));
        return UnitValue.INSTANCE;
    }
}
