/*
 * Runs one of several small chat-screen jobs on a ChatFragment, picked by the task id fixed at
 * construction, so one Runnable class can be posted to scroll the list, close the message cache,
 * mark messages read or save queued snapshots. Most branches only call back into the fragment. The
 * save branch works with the fragment's syncRunning flag and pendingSnapshot reference, which are
 * set outside this class. The scroll branches read the fragment's binding and messages list when
 * the task runs, not when it is created.
 */
package app.ui.callbacks;

import android.database.sqlite.SQLiteOpenHelper;

import databinding.FragmentChatBinding;
import kotlin.collections.CollectionsKt;
import results.ResultFailures;
import runtime.RuntimeChecks;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Each instance keeps one task id. Ids 0 through 10 have their own branch, and any other id falls
 * to the default branch, which does the same as id 10.
 */
public final class ChatTaskRunnable implements Runnable {
    public final int taskId;
    public final ChatFragment owner;

    public ChatTaskRunnable(int taskId, ChatFragment owner) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int defaultValue = this.taskId;
        ChatFragment owner = this.owner;
        // Ids 0 and 1 behave the same, both scrolling to the bottom.
        switch (defaultValue) {
            case 0:
                int defaultValue2 = ChatFragment.$stable;
                RuntimeChecks.checkParameter(owner, "this$0");
                owner.scrollToBottom();
                break;
            case 1:
                int defaultValue3 = ChatFragment.$stable;
                RuntimeChecks.checkParameter(owner, "this$0");
                owner.scrollToBottom();
                break;
            case 2:
                int defaultValue4 = ChatFragment.$stable;
                RuntimeChecks.checkParameter(owner, "this$0");
                // A null cache helper is reported through throwUninitialized under the name
                // messageCache.
                SQLiteOpenHelper sQLiteOpenHelper = owner.cacheDb;
                if (sQLiteOpenHelper == null) {
                    RuntimeChecks.throwUninitialized("messageCache");
                    sQLiteOpenHelper = null;
                }
                sQLiteOpenHelper.close();
                break;
            case 3:
                int defaultValue5 = ChatFragment.$stable;
                RuntimeChecks.checkParameter(owner, "this$0");
                owner.markVisibleRead();
                break;
            case 4:
                int defaultValue6 = ChatFragment.$stable;
                RuntimeChecks.checkParameter(owner, "this$0");
                // The loop takes each snapshot with getAndSet(null), so a list is never saved
                // twice, and a list stored during a save is picked up on the next pass.
                AtomicBoolean atomicBoolean = owner.syncRunning;
                AtomicReference atomicReference = owner.pendingSnapshot;
                try {
                    // drain pending snapshots until none is left
                    while (true) {
                        List list2 = (List) atomicReference.getAndSet(null);
                        if (list2 == null) {
                            break;
                        }
                        try {
                            ChatMessageCacheHelper chatMessageCacheHelper = owner.cacheDb;
                            if (chatMessageCacheHelper == null) {
                                RuntimeChecks.throwUninitialized("messageCache");
                                throw null;
                            }
                            chatMessageCacheHelper.saveMessages(list2);
                        } catch (Throwable e) {
                            ResultFailures.createFailure(e);
                        }
                    }
                } finally {
                    // The flag is cleared before pendingSnapshot is checked again. A snapshot
                    // stored after the loop saw null, but before the flag was cleared, still gets
                    // a startSync call.
                    atomicBoolean.set(false);
                    if (atomicReference.get() != null) {
                        owner.startSync();
                    }
                }
                break;
            case 5:
                int defaultValue7 = ChatFragment.$stable;
                RuntimeChecks.checkParameter(owner, "this$0");
                // Scrolls only when the binding exists and there is at least one message, so
                // getLastIndex is never -1 here.
                if (owner.binding != null && (!owner.messages.isEmpty())) {
                    FragmentChatBinding bookDetailBinding = owner.binding;
                    RuntimeChecks.checkNotNull(bookDetailBinding);
                    bookDetailBinding.messageList.scrollToPosition(CollectionsKt.getLastIndex(owner.messages));
                }
                break;
            case 6:
                int defaultValue8 = ChatFragment.$stable;
                RuntimeChecks.checkParameter(owner, "this$0");
                owner.trimLongList();
                owner.scheduleScroll();
                break;
            case 7:
                int defaultValue9 = ChatFragment.$stable;
                RuntimeChecks.checkParameter(owner, "this$0");
                FragmentChatBinding bookDetailBinding2 = owner.binding;
                // Scrolls to the last message only while the binding exists and dialogShowing is
                // set.
                if (bookDetailBinding2 != null && owner.dialogShowing) {
                    bookDetailBinding2.messageList.scrollToPosition(CollectionsKt.getLastIndex(owner.messages));
                }
                break;
            case 8:
                int defaultValue10 = ChatFragment.$stable;
                RuntimeChecks.checkParameter(owner, "this$0");
                // fetchSince is skipped when the binding is null.
                if (owner.binding != null) {
                    owner.fetchSince();
                }
                break;
            case 9:
                RuntimeChecks.checkParameter(owner, "this$0");
                // Same guarded scroll as id 5, followed by a call to scheduleScroll.
                if (owner.binding != null && (!owner.messages.isEmpty())) {
                    FragmentChatBinding bookDetailBinding3 = owner.binding;
                    RuntimeChecks.checkNotNull(bookDetailBinding3);
                    bookDetailBinding3.messageList.scrollToPosition(CollectionsKt.getLastIndex(owner.messages));
                    owner.scheduleScroll();
                }
                break;
            case 10:
                RuntimeChecks.checkParameter(owner, "this$0");
                // This branch requires a binding, checked by checkNotNull, and scrolls to size() -
                // 1. The default branch below does the same.
                FragmentChatBinding bookDetailBinding4 = owner.binding;
                RuntimeChecks.checkNotNull(bookDetailBinding4);
                bookDetailBinding4.messageList.scrollToPosition(owner.messages.size() - 1);
                owner.scheduleScroll();
                break;
            default:
                RuntimeChecks.checkParameter(owner, "this$0");
                FragmentChatBinding bookDetailBinding5 = owner.binding;
                RuntimeChecks.checkNotNull(bookDetailBinding5);
                bookDetailBinding5.messageList.scrollToPosition(owner.messages.size() - 1);
                owner.scheduleScroll();
                break;
        }
    }
}
