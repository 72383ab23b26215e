/*
 * Applies one chat sync response to ChatFragment. A missing or failed response shows a toast
 * unless silent and runs the pending scroll. A successful one merges changes, deletions and the
 * latest message window into the fragment's list, trims it, and resubmits it to the adapter only
 * when it changed. The commit callback, ChatMessagesLoadTask, gets the new-message count, near-end
 * flag and scroll anchor; when nothing changed, loadMoreOrFinish ends the sync or schedules the
 * next page.
 */
package app.ui.callbacks;

import android.widget.Toast;

import databinding.FragmentChatBinding;
import com.teltavik.app.model.ChatMessage;
import com.teltavik.app.model.ChatMessagesResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ChatMessagesLoader extends kotlin.jvm.internal.Lambda implements g6.a_2 {
    public final ChatFragment owner;
    public final ChatMessagesResponse messagesResponse;
    public final boolean silent;
    /**
     * Compared with the oldest id in the response; when it is older, currentPage and trimmed are
     * left as they were.
     */
    public final Integer anchorId;
    /**
     * Ids present before the request; merged messages whose id is not in this set are counted as
     * new.
     */
    public final HashSet knownIds;
    /**
     * Passed on as the generation to ChatScrollTask and ChatMessagesLoadTask.
     */
    public final int pageIndex;

    public ChatMessagesLoader(ChatFragment owner, ChatMessagesResponse messagesResponse, boolean silent, Integer anchorId, HashSet knownIds, int pageIndex) {
        super(0);
        this.owner = owner;
        this.messagesResponse = messagesResponse;
        this.silent = silent;
        this.anchorId = anchorId;
        this.knownIds = knownIds;
        this.pageIndex = pageIndex;
    }

    /**
     * Always calls onSyncFinished first; if the response reports more events, a ChatScrollTask
     * with the generation is posted to the message list, otherwise the pending scroll runs right
     * away.
     */
    public static final void loadMoreOrFinish(ChatFragment fragment, ChatMessagesResponse response, final int generation) {
        fragment.onSyncFinished();
        if (response.getHasMoreEvents()) {
            FragmentChatBinding bookDetailBinding = fragment.binding;
            v5.s_2.f(bookDetailBinding);
            bookDetailBinding.rvMessages.post(new ChatScrollTask(generation, 4, fragment));
        } else {
            ChatFragment.performPendingScroll(fragment);
        }
    }

    @Override
    public final Object b() {
        final ChatFragment fragment = this.owner;
        boolean cancelTask = false;
        // Cleared before any outcome is handled, so a later request is not blocked by this one,
        // success or failure.
        fragment.loadingLatest = false;
        fragment.latestRequest = null;
        ChatMessagesResponse response = this.messagesResponse;
        if (response == null || !response.getSuccess()) {
            boolean silent = this.silent;
            if (!silent) {
                Toast.makeText(fragment.getContext(), "刷新消息失败", Toast.LENGTH_SHORT).show();
            }
            ChatFragment.performPendingScroll(fragment);
        } else {
            // Anchor and near-end flag are taken before applySyncResponse and the list change, so
            // they describe the list as it was on screen.
            ScrollAnchor scrollAnchor = ChatFragment.getScrollAnchor(fragment);
            boolean nearEnd = fragment.isNearEnd();
            fragment.applySyncResponse(response, true);
            // Finds the smallest id in the response window; it stays null when the window is
            // empty.
            Iterator iterator = ((Iterable) response.getMessages()).iterator();
            Integer oldestId = null;
            if (iterator.hasNext()) {
                oldestId = ((ChatMessage) iterator.next()).getId();
                while (iterator.hasNext()) {
                    Integer id = ((ChatMessage) iterator.next()).getId();
                    if (((Comparable) oldestId).compareTo(id) > 0) {
                        oldestId = id;
                    }
                }
            }
            ArrayList currentMessages = fragment.messages;
            // On a sync reset the current list is ignored and merging starts from empty.
            List list = response.getSyncResetRequired() ? kotlin.collections.CollectionsKt.emptyList() : currentMessages;
            List messages = response.getMessages();
            List changedMessages = response.getChangedMessages();
            Collection deletedMessageIds = (Collection) response.getDeletedMessageIds();
            v5.s_2.i(list, "current");
            v5.s_2.i(messages, "latestWindow");
            v5.s_2.i(changedMessages, "changedMessages");
            v5.s_2.i(deletedMessageIds, "deletedIds");
            List mergeMessages = DialogUtils.mergeMessages(list, changedMessages, deletedMessageIds);
            Iterable responseMessages = (Iterable) messages;
            // The window is cleaned before use: only ids above zero, only the first message for
            // each id, then sorted with ListOrderComparator(10).
            Collection positiveIdMessages = new ArrayList();
            for (Object element : responseMessages) {
                if (((ChatMessage) element).getId() > 0) {
                    positiveIdMessages.add(element);
                }
            }
            HashSet seenIds = new HashSet();
            Collection validMessages = new ArrayList();
            for (Object element : (Iterable) positiveIdMessages) {
                if (seenIds.add(((ChatMessage) element).getId())) {
                    validMessages.add(element);
                }
            }
            List sortedResponseMessages = v5.m_2.H(validMessages, new ListOrderComparator(10));
            ChatMessage firstResponse = (ChatMessage) v5.m_2.w(sortedResponseMessages);
            // When the cleaned window has a first message, only merged messages with smaller ids
            // survive and are merged again with the window; e.g. merged ids 1 to 20 and a window
            // whose first sorted id is 15 keep ids 1 to 14 from the merge.
            if (firstResponse != null) {
                int firstId = firstResponse.getId();
                Iterable mergedIterable = (Iterable) mergeMessages;
                Collection olderMessages = new ArrayList();
                for (Object element : mergedIterable) {
                    if (((ChatMessage) element).getId() < firstId) {
                        olderMessages.add(element);
                    }
                }
                mergeMessages = DialogUtils.mergeMessages((List) olderMessages, sortedResponseMessages, deletedMessageIds);
            }
            boolean syncResetRequired = response.getSyncResetRequired();
            int newCount = 0;
            // On a reset newCount stays 0; otherwise it counts merged ids missing from knownIds,
            // throwing if the int counter wraps negative.
            if (!syncResetRequired) {
                Iterable mergedIterable = (Iterable) mergeMessages;
                if (!(mergedIterable instanceof Collection) || !((Collection) mergedIterable).isEmpty()) {
                    for (Object element : mergedIterable) {
                        Integer id = ((ChatMessage) element).getId();
                        if (!this.knownIds.contains(id)) {
                            newCount++;
                            if (newCount < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                }
            }
            if (!response.getSyncResetRequired()) {
                Integer anchor = this.anchorId;
                // Example: anchor 40 with an oldest window id of 55 sets cancelTask, so
                // currentPage and trimmed below are not reset.
                if (anchor != null && oldestId != null && anchor.intValue() < oldestId.intValue()) {
                    cancelTask = true;
                }
            }
            // limitList trims the merged list using nearEnd; didMessagesChange is the negated
            // result of v5.s_2.b on the trimmed and current lists.
            List trimmedResponseWindow = ChatFragment.limitList(fragment, mergeMessages, nearEnd);
            boolean didMessagesChange = !v5.s_2.b(trimmedResponseWindow, currentMessages);
            if (!cancelTask) {
                fragment.currentPage = 1;
                Boolean hasMoreOlder = response.getHasMoreOlder();
                // trimmed takes hasMoreOlder when the server sends it and falls back to hasMore
                // when it is null.
                fragment.trimmed = hasMoreOlder != null ? hasMoreOlder.booleanValue() : response.getHasMore();
            }
            if (response.getSyncResetRequired()) {
                fragment.hideUnreadBadge();
            }
            if (!didMessagesChange) {
                loadMoreOrFinish(fragment, response, this.pageIndex);
            } else {
                // The fragment's own list is replaced in place, then a copy is submitted, so later
                // edits to messages do not alter the list the adapter holds.
                currentMessages.clear();
                currentMessages.addAll((Collection) trimmedResponseWindow);
                fragment.publishSnapshot();
                final List updatedMessages = new ArrayList(currentMessages);
                final int generation = this.pageIndex;
                final ChatFragment ownerFragment = this.owner;
                final int appendedCount = newCount;
                final boolean isNearEnd = nearEnd;
                final ScrollAnchor scrollAnchor2 = scrollAnchor;
                final ChatMessagesResponse chatMessagesResponse = this.messagesResponse;
                fragment.messageAdapter.submitList(updatedMessages, new ChatMessagesLoadTask(generation, ownerFragment, appendedCount, isNearEnd, scrollAnchor2, chatMessagesResponse, 1));
            }
        }
        return u5.i_2.a;
    }
}
