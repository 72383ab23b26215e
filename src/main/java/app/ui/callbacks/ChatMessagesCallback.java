/*
 * Receives a chat messages response as a one-argument callback and hands it to the fragment's UI
 * posting, wrapped in a ChatSyncContinuation. The page number is passed both to postOnUi and to
 * the continuation, and invoke returns Unit for every kind.
 */
package app.ui.callbacks;

import com.teltavik.app.model.ChatMessagesResponse;

import functions.PortProbe;
import kotlin.jvm.internal.Lambda;
import runtime.Unit;

public final class ChatMessagesCallback extends Lambda implements PortProbe {
    public final int kind;
    public final ChatFragment chat;
    public final int page;

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                handleResponse((ChatMessagesResponse) p1);
                return unit;
            default:
                handleResponse((ChatMessagesResponse) p1);
                return unit;
        }
    }

    public ChatMessagesCallback(int page, int kind, ChatFragment chatFragment) {
        super(1);
        this.kind = kind;
        this.chat = chatFragment;
        this.page = page;
    }

    /**
     * Kind 0 builds a continuation of kind 0, the full reload branch that replaces the list; any
     * other kind builds kind 1, the branch that merges into the existing list.
     */
    public final void handleResponse(ChatMessagesResponse response) {
        int kind = this.kind;
        int page = this.page;
        ChatFragment chatFragment = this.chat;
        switch (kind) {
            case 0: {
                ChatSyncContinuation continuation = new ChatSyncContinuation(chatFragment, response, page, 0);
                int marker = ChatFragment.INIT_MARKER;
                chatFragment.postOnUi(page, continuation);
                return;
            }
            default: {
                ChatSyncContinuation continuation = new ChatSyncContinuation(chatFragment, response, page, 1);
                int marker = ChatFragment.INIT_MARKER;
                chatFragment.postOnUi(page, continuation);
                return;
            }
        }
    }
}
