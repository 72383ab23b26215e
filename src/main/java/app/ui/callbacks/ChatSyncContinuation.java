/*
 * Runs after a chat sync request completes and also serves as a regex collection step, with the
 * kind code choosing the job. Kinds 0 and 1 treat target as the ChatFragment and payload as the
 * response, and both clear the fragment's latest-request state first: kind 0 rebuilds the message
 * list from scratch, while kind 1 merges the response into the existing list. Any other kind
 * treats target as an InputValidator and payload as the input text, and returns what
 * MatchCollector collects with page as its extra argument. afterSyncApplied ends the merge path
 * when the list needs no adapter update.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import com.teltavik.app.model.ChatMessage;
import com.teltavik.app.model.ChatMessagesResponse;

import databinding.FragmentChatBinding;
import functions.MemoryCallback;
import kotlin.jvm.internal.Lambda;
import regex.MatchCollector;
import runtime.Unit;
import sequences.DistinctSequence;
import sequences.SequenceUtils;
import support.CollectionJoiner;
import kotlin.collections.CollectionsKt;
import support.Intrinsics;
import text.InputValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

public final class ChatSyncContinuation extends Lambda implements MemoryCallback {
    public final int kind;
    public final int page;
    public final Object payload;
    public final Object target;

    public ChatSyncContinuation(Object target, Object payload, int page, int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.page = page;
    }

    /**
     * Tells the fragment the sync is done. If the server reports nothing newer and no more events,
     * the pending scroll runs at once; otherwise a ChatScrollTask with mode 3 is posted to the
     * message list, so it runs on a later turn of the UI message queue.
     */
    public static final void afterSyncApplied(ChatFragment chatFragment, ChatMessagesResponse response, int page) {
        int marker = ChatFragment.INIT_MARKER;
        chatFragment.onSyncFinished();
        if (!response.getHasMoreNewer() && !response.getHasMoreEvents()) {
            ChatFragment.performPendingScroll(chatFragment);
        } else {
            FragmentChatBinding binding = chatFragment.binding;
            Intrinsics.checkNotNull(binding);
            ChatScrollTask scrollRunnable = new ChatScrollTask(page, 3, chatFragment);
            binding.messageList.post(scrollRunnable);
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                processResponse();
                return unit;
            case 1:
                processResponse();
                return unit;
            default:
                // In this branch target and payload hold a validator and text rather than chat
                // data, and page carries the number passed to MatchCollector.collect.
                InputValidator validator = (InputValidator) this.target;
                CharSequence input = (CharSequence) this.payload;
                validator.getClass();
                Intrinsics.checkNotNullParameter(input, "input");
                Matcher matcher = validator.pattern.matcher(input);
                Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                return MatchCollector.collect(matcher, this.page, input);
        }
    }

    public final void processResponse() {
        switch (this.kind) {
            case 0: {
                ChatFragment chatFragment = (ChatFragment) this.target;
                chatFragment.loadingLatest = false;
                chatFragment.latestRequest = null;
                FragmentChatBinding binding = chatFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.progressBar.setVisibility(View.GONE);
                ChatMessagesResponse response = (ChatMessagesResponse) this.payload;
                ArrayList<ChatMessage> current = chatFragment.messages;
                if (response != null && response.getSuccess()) {
                    // Both sync branches pass true here, while the history load in
                    // ChatHistoryLoadTask passes false.
                    chatFragment.applySyncResponse(response, true);
                    current.clear();
                    // Merging into an empty list means the response alone defines the new list:
                    // changed messages followed by new messages, merged together with the deleted
                    // ids. The previous contents are discarded.
                    current.addAll(DialogUtils.mergeMessages(CollectionsKt.emptyList(), CollectionsKt.plus((Iterable) response.getChangedMessages(), (Collection) response.getMessages()), (Collection) response.getDeletedMessageIds()));
                    chatFragment.publishSnapshot();
                    // A full load always resets paging to page 1.
                    chatFragment.currentPage = 1;
                    Boolean hasMoreOlder = response.getHasMoreOlder();
                    chatFragment.trimmed = hasMoreOlder != null ? hasMoreOlder.booleanValue() : response.getHasMore();
                    chatFragment.initialLoaded = true;
                    ArrayList<ChatMessage> snapshot = new ArrayList<>(current);
                    // Scroll mode 1 is passed as the commit callback to submitList, so it runs for
                    // the newly submitted snapshot.
                    ChatScrollTask scrollRunnable = new ChatScrollTask(this.page, 1, chatFragment);
                    chatFragment.messageAdapter.submitList(snapshot, scrollRunnable);
                } else {
                    // On failure, the fragment counts as loaded only if it still holds earlier
                    // messages, and the toast appears only when there is nothing to show.
                    chatFragment.initialLoaded = !current.isEmpty();
                    if (current.isEmpty()) {
                        Toast.makeText(chatFragment.getContext(), "加载消息失败", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            default: {
                ChatFragment chatFragment = (ChatFragment) this.target;
                chatFragment.loadingLatest = false;
                chatFragment.latestRequest = null;
                ChatMessagesResponse response = (ChatMessagesResponse) this.payload;
                if (response != null && response.getSuccess()) {
                    // The anchor and the near-end state are both read before applySyncResponse and
                    // the merge change anything.
                    ScrollAnchor anchor = ChatFragment.getScrollAnchor(chatFragment);
                    boolean isNearEnd = chatFragment.isNearEnd();
                    chatFragment.applySyncResponse(response, true);
                    // A reset request abandons the merge: initialLoaded is cleared and a fresh
                    // load starts through loadLatest(false), leaving the current list untouched
                    // here.
                    if (response.getSyncResetRequired()) {
                        chatFragment.initialLoaded = false;
                        chatFragment.loadLatest(false);
                        return;
                    }
                    ArrayList<ChatMessage> current = chatFragment.messages;
                    // The ids in the list before the merge are collected into a set, so new
                    // messages can be counted afterwards.
                    DistinctSequence ids = SequenceUtils.distinctBy(CollectionJoiner.asIterable(current), ValueMapper.messageIdFirst);
                    HashSet existingIds = new HashSet<>();
                    for (Iterator iterator = ids.iterator(); iterator.hasNext();) {
                        existingIds.add(iterator.next());
                    }
                    List merged = DialogUtils.mergeMessages(current, CollectionsKt.plus((Iterable) response.getChangedMessages(), (Collection) response.getMessages()), (Collection) response.getDeletedMessageIds());
                    // Count merged messages whose id was not in the list before.
                    int newCount = 0;
                    if (!merged.isEmpty()) {
                        for (ChatMessage message : (Iterable<ChatMessage>) merged) {
                            // The throw fires only if the count wraps past Integer.MAX_VALUE.
                            // Example: existing ids {1, 2} and merged ids {1, 2, 3, 4} give
                            // newCount 2.
                            if (!existingIds.contains(message.getId()) && ++newCount < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                    // limitList gets the near-end flag read before the merge, so its choice
                    // depends on the state before the list changed.
                    List limited = ChatFragment.limitList(chatFragment, merged, isNearEnd);
                    // When the limited list equals the current one, the adapter is skipped and
                    // afterSyncApplied ends the sync directly.
                    if (Intrinsics.areEqual(limited, current)) {
                        afterSyncApplied(chatFragment, response, this.page);
                        return;
                    }
                    current.clear();
                    current.addAll(limited);
                    chatFragment.publishSnapshot();
                    ArrayList<ChatMessage> snapshot = new ArrayList<>(current);
                    // The commit callback carries the new message count, the near-end flag, the
                    // anchor and the response, for use once the adapter has applied the snapshot.
                    ChatMessagesLoadTask submitRunnable = new ChatMessagesLoadTask(this.page, chatFragment, newCount, isNearEnd, anchor, response, 0);
                    chatFragment.messageAdapter.submitList(snapshot, submitRunnable);
                    return;
                }
                // A null or failed response in the merge branch only runs the pending scroll; no
                // toast appears and the list stays as it is.
                ChatFragment.performPendingScroll(chatFragment);
                return;
            }
        }
    }
}
