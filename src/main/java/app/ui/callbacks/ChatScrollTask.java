/*
 * Runs one of several chat-screen jobs on a ChatFragment, selected by a mode and tagged with a
 * generation number. Mode 0 reads recent messages from the message cache, falls back to an empty
 * list on any failure, and hands the list to postOnUi with the generation. Every other mode first
 * compares its generation with the fragment's current requestGeneration and does nothing once that
 * has moved on, so posts from an earlier request are dropped. Mode 1 scrolls to the last message
 * and then posts mode 2. Mode 2 loads an older page when the list is trimmed and already at its
 * top. Modes 3 and above reload history.
 */
package app.ui.callbacks;

import app.common.ChatDeleteConfirmListener;
import app.storage.ResultFailures;
import databinding.FragmentChatBinding;
import o6.CollectionsKt;
import u5.FailureResult;
import v5.EmptyList;
import v5.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ChatScrollTask implements Runnable {
    public final int mode;
    /**
     * Used as the request generation captured when the task was built; it is compared with
     * requestGeneration, not used as a list position.
     */
    public final int position;
    public final ChatFragment activity;

    /**
     * This form always uses mode 0, with i as the generation passed on to postOnUi.
     */
    public ChatScrollTask(int i, ChatFragment chatFragment) {
        this.mode = 0;
        this.activity = chatFragment;
        this.position = i;
    }

    public ChatScrollTask(int i, int i2, ChatFragment chatFragment) {
        this.mode = i2;
        this.position = i;
        this.activity = chatFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        int i2 = this.position;
        ChatFragment chatFragment = this.activity;
        switch (i) {
            case 0:
                int i3 = ChatFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                Object objS;
                try {
                    ChatMessageCacheHelper chatMessageCacheHelper = chatFragment.cacheDb;
                    if (chatMessageCacheHelper == null) {
                        // Throws inside the try, so a missing cache is caught below and also ends
                        // in the empty-list fallback.
                        Intrinsics.throwUninitializedPropertyAccessException("messageCache");
                        throw null;
                    }
                    objS = ChatMessageCacheHelper.queryRecentMessages(chatMessageCacheHelper);
                } catch (Throwable th) {
                    objS = ResultFailures.createFailure(th);
                }
                // A failed cache read falls back to an empty list
                EmptyList emptyList = EmptyList.INSTANCE;
                List list = (List) (objS instanceof FailureResult ? emptyList : objS);
                chatFragment.postOnUi(i2, new ChatDeleteConfirmListener(chatFragment, 2, list));
                break;
            case 1:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                if (i2 == chatFragment.requestGeneration && chatFragment.binding != null) {
                    ArrayList arrayList = chatFragment.messages;
                    // An empty message list skips the jump to the last index, but the follow-up
                    // mode 2 check is still posted.
                    if (!arrayList.isEmpty()) {
                        FragmentChatBinding b0 = chatFragment.binding;
                        Intrinsics.checkNotNull(b0);
                        b0.messageList.scrollToPosition(CollectionsKt.getLastIndex(arrayList));
                        chatFragment.scheduleScroll();
                    }
                    FragmentChatBinding b02 = chatFragment.binding;
                    Intrinsics.checkNotNull(b02);
                    // Queued on the list view rather than run inline, so the top-of-list check
                    // runs on a later pass of the UI queue, after the scroll request.
                    b02.messageList.post(new ChatScrollTask(i2, 2, chatFragment));
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                if (i2 == chatFragment.requestGeneration) {
                    FragmentChatBinding b03 = chatFragment.binding;
                    // canScrollVertically(-1) returning false means nothing lies above, so with
                    // trimmed set the older page is fetched.
                    if (b03 != null && chatFragment.trimmed && !b03.messageList.canScrollVertically(-1)) {
                        chatFragment.loadOlderPage();
                    }
                }
                break;
            case 3:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                if (i2 == chatFragment.requestGeneration && chatFragment.binding != null) {
                    // Mode 3 and every higher mode perform this same history reload.
                    ChatFragment.loadHistory(chatFragment);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                if (i2 == chatFragment.requestGeneration && chatFragment.binding != null) {
                    ChatFragment.loadHistory(chatFragment);
                }
                break;
        }
    }
}
