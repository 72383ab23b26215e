/*
 * Runs after a page of chat messages has been loaded, to set the scroll position and then continue
 * the load sequence. Results from a superseded request or a destroyed view are ignored. When page
 * is positive and hasMore is set, it hides the unread badge and jumps to the last message.
 * Otherwise it restores the saved ScrollAnchor and, for a positive page, calls showNewMessages.
 * Mode 0 then continues with ChatSyncContinuation and other modes with ChatMessagesLoader.
 */
package app.ui.callbacks;

import com.teltavik.app.model.ChatMessagesResponse;

import databinding.FragmentChatBinding;

public final class ChatMessagesLoadTask implements Runnable {
    public final ChatFragment chat;
    public final int mode;
    public final boolean hasMore;
    public final ScrollAnchor loader;
    public final int page;
    public final ChatMessagesResponse response;
    public final int requestId;

    public ChatMessagesLoadTask(int requestId, ChatFragment chatFragment, int page, boolean hasMore, ScrollAnchor scrollAnchor, ChatMessagesResponse chatMessagesResponse, int mode) {
        this.mode = mode;
        this.requestId = requestId;
        this.chat = chatFragment;
        this.page = page;
        this.hasMore = hasMore;
        this.loader = scrollAnchor;
        this.response = chatMessagesResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                int page = this.page;
                boolean hasMore = this.hasMore;
                ScrollAnchor scrollAnchor = this.loader;
                ChatMessagesResponse chatMessagesResponse = this.response;
                int requestId = this.requestId;
                ChatFragment chatFragment = this.chat;
                v5.s_2.i(chatFragment, "this$0");
                // Ignore results of a superseded request or a destroyed view
                if (requestId != chatFragment.requestGeneration || chatFragment.binding == null) {
                    break;
                }
                // Example: page 3 with hasMore true jumps to the end. Page 3 with hasMore false
                // restores the anchor and calls showNewMessages with 3. Page 0 only restores the
                // anchor.
                if (page > 0 && hasMore) {
                    chatFragment.hideUnreadBadge();
                    FragmentChatBinding binding = chatFragment.binding;
                    v5.s_2.f(binding);
                    // getLastIndex is size minus one, so an empty message list yields -1 here.
                    binding.recycler.scrollToPosition(kotlin.collections.CollectionsKt.getLastIndex(chatFragment.messages));
                    chatFragment.scheduleScroll();
                } else {
                    ChatFragment.restoreScrollAnchor(chatFragment, scrollAnchor);
                    if (page > 0) {
                        ChatFragment.showNewMessages(page, chatFragment);
                    }
                }
                // The follow-up runs for every non-stale result, after scrolling, and receives the
                // same requestId and response.
                ChatSyncContinuation.afterSyncApplied(chatFragment, chatMessagesResponse, requestId);
                break;
            }
            default: {
                int page = this.page;
                boolean hasMore = this.hasMore;
                ScrollAnchor scrollAnchor = this.loader;
                ChatMessagesResponse chatMessagesResponse = this.response;
                int requestId = this.requestId;
                ChatFragment chatFragment = this.chat;
                v5.s_2.i(chatFragment, "this$0");
                if (requestId != chatFragment.requestGeneration || chatFragment.binding == null) {
                    break;
                }
                // Mode 1 also requires a non-empty list, so the jump target is never -1; an empty
                // list falls back to restoring the anchor.
                if (page > 0 && hasMore && (!chatFragment.messages.isEmpty())) {
                    chatFragment.hideUnreadBadge();
                    FragmentChatBinding binding = chatFragment.binding;
                    v5.s_2.f(binding);
                    binding.recycler.scrollToPosition(kotlin.collections.CollectionsKt.getLastIndex(chatFragment.messages));
                    chatFragment.scheduleScroll();
                } else {
                    ChatFragment.restoreScrollAnchor(chatFragment, scrollAnchor);
                    if (page > 0) {
                        ChatFragment.showNewMessages(page, chatFragment);
                    }
                }
                // Identical to mode 0 except that the follow-up goes to
                // ChatMessagesLoader.loadMoreOrFinish.
                ChatMessagesLoader.loadMoreOrFinish(chatFragment, chatMessagesResponse, requestId);
                break;
            }
        }
    }
}
