/*
 * Single-argument callback for a chat message request: it casts the result to ChatMessagesResponse
 * and queues a ChatMessagesLoader on the owner through postOnUi with the page index. The loader
 * does all merging and UI work.
 */
package app.ui.callbacks;

import com.teltavik.app.model.ChatMessagesResponse;

import java.util.HashSet;

public final class ChatMessagesResponseHandler extends kotlin.jvm.internal.Lambda implements g6.l_2 {
    public final ChatFragment owner;
    public final int pageIndex;
    public final boolean reload;
    public final Integer anchorId;
    public final HashSet knownIds;

    public ChatMessagesResponseHandler(ChatFragment owner, int pageIndex, Integer anchorId, HashSet knownIds) {
        super(1);
        this.owner = owner;
        this.pageIndex = pageIndex;
        // reload is fixed to true and becomes the loader's silent flag, so a failure reaching this
        // path shows no toast.
        this.reload = true;
        this.anchorId = anchorId;
        this.knownIds = knownIds;
    }

    @Override
    public final Object j(Object messagesResponse) {
        ChatMessagesResponse response = (ChatMessagesResponse) messagesResponse;
        owner.postOnUi(pageIndex, new ChatMessagesLoader(owner, response, reload, anchorId, knownIds, pageIndex));
        return u5.i_2.a;
    }
}
