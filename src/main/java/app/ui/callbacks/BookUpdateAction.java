/*
 * Dispatches one of three callback behaviours from a single-argument invoke, chosen by the mode
 * given at construction. Mode 0 takes a list of books. For each book it compares the latest
 * published chapter id with an id kept per user and per book in the auth shared preferences, and
 * stores the new high-water mark. It then posts chips for up to five books that advanced to the UI
 * thread. Mode 1 forwards a Boolean status result to the activity, and any other mode posts a
 * runnable carrying a non-null reason string.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;

import com.teltavik.app.NovelApp;
import com.teltavik.app.model.Book;
import com.teltavik.app.ui.MainActivity;

import a.HttpUtils;
import app.tasks.ActionRunnable;
import g6.PortProbe;
import kotlin.jvm.internal.Lambda;
import app.prefs.AppPreferences;
import kotlin.text.StringsKt;
import u5.ThemeChip;
import u5.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import v5.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class BookUpdateAction extends Lambda implements PortProbe {
    /**
     * Selects the branch in invoke: 0 expects a book list, 1 a Boolean, anything else a String; an
     * argument of another type throws ClassCastException at the cast.
     */
    public final int mode;
    public final MainActivity activity;

    public BookUpdateAction(MainActivity mainActivity, int i) {
        super(1);
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override // g6.PortProbe
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                List<Book> list = (List<Book>) obj;
                // Cleared on every book-list callback, even a null or empty one, before the list
                // is looked at.
                mainActivity.chatInitialized = false;
                if (list != null && !list.isEmpty()) {
                    AppPreferences appPreferences = NovelApp.authPrefs;
                    SharedPreferences sharedPreferencesP = AppPreferences.getAuthPrefs();
                    ArrayList arrayList = new ArrayList();
                    // Books with no chapter id, or whose title is null or blank, are skipped and
                    // leave their stored values untouched.
                    for (Book book : list) {
                        Long latestPublishedChapterId = book.getLatestPublishedChapterId();
                        if (latestPublishedChapterId != null) {
                            long jLongValue = latestPublishedChapterId.longValue();
                            String latestPublishedChapterTitle = book.getLatestPublishedChapterTitle();
                            if (latestPublishedChapterTitle != null) {
                                if (StringsKt.isBlank(latestPublishedChapterTitle)) {
                                    latestPublishedChapterTitle = null;
                                }
                                if (latestPublishedChapterTitle != null) {
                                    AppPreferences appPreferences2 = NovelApp.authPrefs;
                                    // Scoped to the current user and the book id, so each account
                                    // keeps its own high-water mark; the unscoped key built next
                                    // is removed on every update.
                                    String strM = HttpUtils.buildKey("last_known_published_chapter_", AppPreferences.currentUserKey(), "_", book.getId());
                                    String strL = HttpUtils.appendId("last_known_chapter_", book.getId());
                                    // A missing key reads as 0, which the decision below treats as
                                    // nothing stored yet.
                                    long j = sharedPreferencesP.getLong(strM, 0L);
                                    // Notify only when a previously stored chapter id exists and the new one is larger
                                    NotifyDecision notifyDecision = jLongValue <= 0 ? new NotifyDecision(RangesKt.coerceAtLeast(j, 0L), false) : j <= 0 ? new NotifyDecision(jLongValue, false) : new NotifyDecision(Math.max(j, jLongValue), jLongValue > j);
                                    // Worked example: stored 40 and latest 42 stores 42 and
                                    // notifies; stored 0 and latest 42 stores 42 silently; stored
                                    // 50 and latest 42 keeps 50 silently; latest 0 or below keeps
                                    // the stored value, floored at 0, and never notifies.
                                    if (notifyDecision.shouldNotify) {
                                        arrayList.add(new ThemeChip(book, latestPublishedChapterTitle));
                                    }
                                    // apply() writes asynchronously; the unscoped per-book key is
                                    // removed in the same edit.
                                    sharedPreferencesP.edit().putLong(strM, notifyDecision.nextKnownChapterId).remove(strL).apply();
                                }
                            }
                        }
                    }
                    // Only the first five advanced books, in list order, are shown, and no UI
                    // runnable is posted when none advanced.
                    List listG2 = CollectionsKt.take(arrayList, 5);
                    if (!((Collection) listG2).isEmpty()) {
                        mainActivity.runOnUiThread(new MainUpdateRunnable(mainActivity, listG2, 1));
                    }
                }
                break;
            case 1:
                mainActivity.handleStatusResult((Boolean) obj);
                break;
            default:
                String str = (String) obj;
                // Throws at once if the reason is null, before anything is posted.
                Intrinsics.checkNotNullParameter(str, "reason");
                mainActivity.runOnUiThread(new ActionRunnable(mainActivity, 18, str));
                break;
        }
        return unit;
    }
}
