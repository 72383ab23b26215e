/*
 * Applies the result of a request for an older page of chat history to the fragment, as a
 * zero-argument callback holding the fragment, the response, the page number and a kind code.
 * invoke first clears the fragment's paging flag and pending request and hides the progress bar.
 * On a successful response it merges changed and new messages into the message list, records the
 * page and whether older history remains, and submits a copy to the adapter with a runnable that
 * restores the captured scroll anchor. A null or failed response shows a toast and runs the
 * pending scroll.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import com.teltavik.app.model.ChatMessage;
import com.teltavik.app.model.ChatMessagesResponse;

import databinding.FragmentChatBinding;
import functions.MemoryCallback;
import kotlin.jvm.internal.Lambda;
import app.callback.UiRunnable;
import runtime.Unit;
import kotlin.collections.CollectionsKt;
import support.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChatHistoryLoadTask extends Lambda implements MemoryCallback {
    public final ChatFragment chat;
    public final int kind;
    public final int page;
    public final ChatMessagesResponse response;

    public ChatHistoryLoadTask(ChatFragment chatFragment, ChatMessagesResponse chatMessagesResponse, int page, int kind) {
        super(0);
        this.chat = chatFragment;
        this.response = chatMessagesResponse;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ChatFragment chatFragment = this.chat;
        chatFragment.loadingPaged = false;
        chatFragment.olderRequest = null;
        FragmentChatBinding bookDetailBinding = chatFragment.binding;
        Intrinsics.checkNotNull(bookDetailBinding);
        bookDetailBinding.progressBar.setVisibility(View.GONE);
        ChatMessagesResponse response = this.response;
        if (response != null && response.getSuccess()) {
            // The anchor is read before the list changes, so the restore runnable can bring back
            // the position seen before the merge.
            ScrollAnchor anchor = ChatFragment.getScrollAnchor(chatFragment);
            chatFragment.applySyncResponse(response, false);
            ArrayList<ChatMessage> current = chatFragment.messages;
            List merged = DialogUtils.mergeMessages(current, CollectionsKt.plus((Iterable) response.getChangedMessages(), (Collection) response.getMessages()), (Collection) response.getDeletedMessageIds());
            chatFragment.currentPage = this.page;
            Boolean hasMoreOlder = response.getHasMoreOlder();
            // hasMoreOlder wins when present; the general hasMore flag is used only when
            // hasMoreOlder is null.
            chatFragment.trimmed = hasMoreOlder != null ? hasMoreOlder.booleanValue() : response.getHasMore();
            // If merging changed nothing, the adapter is not touched and only the pending scroll
            // runs.
            if (Intrinsics.areEqual(merged, current)) {
                ChatFragment.performPendingScroll(chatFragment);
                return Unit.INSTANCE;
            }
            current.clear();
            current.addAll(merged);
            chatFragment.publishSnapshot();
            // A fresh copy is submitted, so the adapter's list stays separate from the fragment's
            // list that later merges clear and refill.
            ArrayList<ChatMessage> finalList = new ArrayList<>(current);
            UiRunnable restoreRunnable = new UiRunnable(this.kind, chatFragment, anchor, 4);
            chatFragment.messageAdapter.submitList(finalList, restoreRunnable);
        } else {
            Toast.makeText(chatFragment.getContext(), "加载历史消息失败", Toast.LENGTH_SHORT).show();
            ChatFragment.performPendingScroll(chatFragment);
        }
        return Unit.INSTANCE;
    }
}
