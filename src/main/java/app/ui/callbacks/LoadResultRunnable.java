/*
 * Runs on the UI thread to apply a loaded result; the constructor used decides the mode. Modes 0
 * and 1 take a book and its chapter list for a BookDetailActivity. They drop the result if the
 * screen now shows another book or is closing; otherwise they store it in the activity and in
 * ChapterCache and bind it. Mode 0 also swaps the loading view for the content, or reports a
 * failed load. Mode 2 takes a chat response for MainActivity, queues a banner for each new reply
 * or mention by others, records the highest message id, and fetches the next page while newer
 * messages exist.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import databinding.BookDetailBinding;
import com.teltavik.app.model.Book;
import com.teltavik.app.model.ChatMessage;
import com.teltavik.app.model.ChatMessagesResponse;
import com.teltavik.app.network.ChapterCache;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.ui.BookDetailActivity;
import com.teltavik.app.ui.MainActivity;
import app.util.IdComparator;
import kotlin.collections.CollectionsKt;
import runtime.EmptyItems;
import runtime.NullChecks;
import sequences.FilteringSequence;
import sequences.SequenceOps;
import kotlin.sequences.SequencesKt;
import sequences.SortingSequence;
import util.HttpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Modes 0 and 1 apply a loaded book and its chapters to the book detail screen;
 * mode 2 turns new replies and mentions into notifications on the main screen and pages on while more exist.
 */
public final class LoadResultRunnable implements Runnable {

    /**
     * The chat constructor always sets 2. The book constructor stores its last argument, and any
     * value other than 0 and 1 runs the chat branch.
     */
    public final int mode;
    /**
     * For modes 0 and 1 this is the book id. For mode 2 it is the message id the fetch started
     * from, used as the lower bound for mentions and as the fallback highest id.
     */
    public final int id;
    /**
     * The three slots hold different types per mode and are cast back in run(). Modes 0 and 1 hold
     * activity, book and chapter list; mode 2 holds response, activity and nickname.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public LoadResultRunnable(ChatMessagesResponse response, MainActivity activity, int id, String myNickname) {
        this.mode = 2;
        this.first = response;
        this.second = activity;
        this.id = id;
        this.third = myNickname;
    }

    public LoadResultRunnable(int i, BookDetailActivity bookDetailActivity, Book book, List list, int i2) {
        this.mode = i2;
        this.id = i;
        this.first = bookDetailActivity;
        this.second = book;
        this.third = list;
    }

    @Override
    public final void run() {
        int binaryNumberPair;
        boolean z = false;
        switch (this.mode) {
            case 0:
                BookDetailActivity this$0 = (BookDetailActivity) this.first;
                int i = this.id;
                Book book = (Book) this.second;
                List list = (List) this.third;
                NullChecks.checkParameter(this$0, "this$0");
                // A result for book 5 that arrives after the screen switched to book 6 is
                // discarded. So is any result that arrives while the activity is finishing or
                // destroyed.
                if (i != this$0.bookId || this$0.isFinishing() || this$0.isDestroyed()) {
                    return;
                }
                if (book != null) {
                    // A book that comes with a null chapter list is treated as having no chapters.
                    if (list == null) {
                        list = EmptyItems.INSTANCE;
                    }
                    this$0.book = book;
                    this$0.chapters = BookDetailActivity.buildChapters(list);
                    // The cache receives the raw list, while the activity keeps the chapters built
                    // from it.
                    ChapterCache.INSTANCE.put(this$0.bookId, book, list);
                    this$0.bindBook(book);
                    this$0.bindChapters(this$0.chapters);
                    BookDetailBinding bookDetailBinding = this$0.binding;
                    if (bookDetailBinding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    bookDetailBinding.loadingView.clearAnimation();
                    BookDetailBinding bookDetailBinding2 = this$0.binding;
                    if (bookDetailBinding2 == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    bookDetailBinding2.loadingView.setVisibility(View.GONE);
                    BookDetailBinding bookDetailBinding3 = this$0.binding;
                    if (bookDetailBinding3 == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    bookDetailBinding3.contentView.clearAnimation();
                    BookDetailBinding bookDetailBinding4 = this$0.binding;
                    if (bookDetailBinding4 == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    // Alpha is set back to 1 after the animation is cleared, so content left
                    // partly transparent by the stopped animation becomes fully visible.
                    bookDetailBinding4.contentView.setAlpha(1.0f);
                    BookDetailBinding bookDetailBinding5 = this$0.binding;
                    if (bookDetailBinding5 == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    bookDetailBinding5.contentView.setVisibility(View.VISIBLE);
                    return;
                }
                // A null book means the load failed. The loading view is hidden, the content alpha
                // restored and a toast shown, but the content view's visibility is not changed.
                BookDetailBinding bookDetailBinding6 = this$0.binding;
                if (bookDetailBinding6 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                bookDetailBinding6.loadingView.clearAnimation();
                BookDetailBinding bookDetailBinding7 = this$0.binding;
                if (bookDetailBinding7 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                bookDetailBinding7.loadingView.setVisibility(View.GONE);
                BookDetailBinding bookDetailBinding8 = this$0.binding;
                if (bookDetailBinding8 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                bookDetailBinding8.contentView.setAlpha(1.0f);
                Toast.makeText(this$0, "加载失败", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                BookDetailActivity this$02 = (BookDetailActivity) this.first;
                int i3 = this.id;
                Book book2 = (Book) this.second;
                List list2 = (List) this.third;
                NullChecks.checkParameter(this$02, "this$0");
                // Mode 1 ignores incomplete or stale results silently and never touches the
                // loading or content views.
                if (i3 != this$02.bookId || book2 == null || list2 == null || this$02.isDestroyed() || this$02.isFinishing()) {
                    return;
                }
                this$02.book = book2;
                this$02.chapters = BookDetailActivity.buildChapters(list2);
                ChapterCache.INSTANCE.put(this$02.bookId, book2, list2);
                this$02.bindBook(book2);
                this$02.bindChapters(this$02.chapters);
                return;
            default:
                ChatMessagesResponse response = (ChatMessagesResponse) this.first;
                MainActivity this$03 = (MainActivity) this.second;
                String myNickname = (String) this.third;
                NullChecks.checkParameter(this$03, "this$0");
                NullChecks.checkParameter(myNickname, "$myNickname");
                // A missing or unsuccessful response clears updatesFetched and ends paging.
                if (response == null || !response.getSuccess()) {
                    this$03.updatesFetched = false;
                    return;
                }
                // Messages are kept if MentionFilter accepts them: the id must be above this.id,
                // and the message must reply to the user or contain "@" plus the nickname plus a
                // space. The kept messages are sorted with IdComparator, and the loop below then
                // drops the user's own messages.
                FilteringSequence filter = SequenceOps.filter(CollectionsKt.asSequence(response.getMessages()), new MentionFilter(this.id, myNickname));
                IdComparator comparator = new IdComparator(11);
                Iterable list3 = (Iterable) SequencesKt.toList(new SortingSequence(filter, comparator));
                ArrayList result = new ArrayList();
                for (Object element : list3) {
                    Object next = element;
                    ChatMessage msg = (ChatMessage) next;
                    if (!msg.isMine()) {
                        result.add(next);
                    }
                }
                Iterator it = result.iterator();
                while (it.hasNext()) {
                    ChatMessage mention = (ChatMessage) it.next();
                    // A reply shows its content unchanged. A mention's content goes through
                    // FileSystemChecker.parseContent, and the banner shows the resulting text.
                    String content = mention.getReplyToId() != null ? mention.getContent() : FileSystemChecker.parseContent(mention.getContent()).text;
                    String nickname = mention.getNickname();
                    int i5 = MainActivity.DEFAULT_INDEX;
                    TopBanner item = new TopBanner(
                            HttpUtils.concat("\ud83d\udcac ", nickname, " \u56de\u590d\u4e86\u4f60"),
                            content, 4000L,
                            new MainActivityNavAction(this$03, 3));
                    // Each banner is queued and showNextNotification is called once per item.
                    // Tapping the banner runs a MainActivityNavAction bound to this activity.
                    this$03.notificationQueue.add(item);
                    this$03.showNextNotification();
                }
                // Highest message id seen, including own messages; falls back to the requested id.
                Iterator it2 = response.getMessages().iterator();
                // The maximum covers every message in the response, including the user's own. Ids
                // 12, 15 and 13 give 15; with no messages the value stays this.id, for example 10.
                if (!it2.hasNext()) {
                    binaryNumberPair = this.id;
                } else {
                    binaryNumberPair = ((Number) ((ChatMessage) it2.next()).getId()).intValue();
                    while (it2.hasNext()) {
                        int newVersion = ((Number) ((ChatMessage) it2.next()).getId()).intValue();
                        if (binaryNumberPair < newVersion) {
                            binaryNumberPair = newVersion;
                        }
                    }
                }
                // savedLastId only moves forward, and it is saved through saveLastPosition
                // whenever it grows.
                if (binaryNumberPair > this$03.savedLastId) {
                    this$03.savedLastId = binaryNumberPair;
                    FileSystemChecker fileSystemChecker = FileSystemChecker.instance;
                    int lastId = this$03.savedLastId;
                    fileSystemChecker.saveLastPosition(lastId);
                }
                // Paging continues only if the server reports newer messages and the highest id
                // has gone past the start id, so the same page is not requested again. The next
                // page starts from the new highest id with a fresh ChatMessagesHandler, and
                // updatesFetched stays set until a page ends the chain.
                if (response.getHasMoreNewer() && binaryNumberPair > this.id) {
                    NovelSecurityClient novelSecurityClient = NovelSecurityClient.instance;
                    ChatMessagesHandler chatMessagesHandler = new ChatMessagesHandler(this$03, binaryNumberPair, myNickname);
                    // The boolean argument is true only when the new start id is 0.
                    if (binaryNumberPair == 0) {
                        z = true;
                    }
                    NovelSecurityClient.fetchChatMessagesPage(novelSecurityClient, null, null, null, binaryNumberPair, z, 0, chatMessagesHandler, 39);
                    return;
                }
                // There are no further pages, so the fetch chain ends and updatesFetched is
                // cleared.
                this$03.updatesFetched = false;
                return;
        }
    }
}
