package com.teltavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.app.model.Book;
import com.teltavik.app.ui.BookDetailActivity;
import com.teltavik.app.ui.MainActivity;
import com.teltavik.app.ui.ReaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.AppPreferences;
import app.ui.callbacks.BookshelfFragment;
import stubserver.StandInServer;

@RunWith(NovelTestRunner.class)
public class BookTest {
    /**
     * Shared by all tests of the class; bookshelfOf reads a user's shelf on it directly, so waits
     * can check what the server holds rather than only what the screen shows.
     */
    private static final StandInServer SERVER = StandInServer.start();

    /** A book's detail screen, once its first load has answered (and, logged in, the shelf state). */
    private static BookDetailActivity detail(int bookId) {
        return detail(new Intent().putExtra("book_id", bookId));
    }

    private static BookDetailActivity detail(Intent intent) {
        BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        // Logged out, the shelf button is not waited for and only the loading view matters; logged
        // in, the button must also be enabled.
        Wait.until(() -> activity.binding.loadingView.getVisibility() != View.VISIBLE
                && (!AppPreferences.isLoggedIn() || activity.binding.bookshelfButton.isEnabled()));
        return activity;
    }

    /** Taps the detail screen's shelf button and waits for the server's answer to reach it. */
    private static void tapShelf(BookDetailActivity activity, String email, boolean expectOnShelf) {
        activity.binding.bookshelfButton.performClick();
        // Both must hold: the server has the new state for this book, and the button is enabled
        // again before its label is checked.
        Wait.until(() -> SERVER.bookshelfOf(email).contains(activity.bookId) == expectOnShelf
                && activity.binding.bookshelfButton.isEnabled());
        // The label follows the state: the remove text when the book is on the shelf, the add text
        // when it is not.
        assertEquals(expectOnShelf ? "移出书架" : "加入书架", activity.binding.bookshelfButton.getText().toString());
    }

    /** The shelf tab of a newly started MainActivity, after its first list request answered. */
    private static BookshelfFragment shelf() {
        return shelf(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static BookshelfFragment shelf(MainActivity main) {
        main.binding.navBookshelf.performClick();
        // A fixed 1.5 s pause rather than a condition; callers that expect rows then wait on the
        // adapter count themselves.
        Wait.settle(1500);
        return main.bookshelfFragment;
    }

    private static View row(RecyclerView list, int position) {
        // A height spec of 0 is UNSPECIFIED with size 0, so the list measures to its content at an
        // exact 1080 px width.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        // An explicit layout makes the list bind and place its rows now, so getChildAt can find
        // them.
        list.layout(0, 0, 1080, 4000);
        // The child index counts laid-out rows, so it matches the adapter position only while the
        // list is not scrolled.
        return list.getChildAt(position);
    }

    @Test
    public void detailShowsTheBookAndItsChaptersInOrder() {
        BookDetailActivity activity = detail(1);
        assertEquals("星河旅人", activity.binding.tvTitle.getText().toString());
        // The header counts the chapters the server returned, which must agree with the adapter's
        // 4 items.
        assertEquals("目录（共4章）", activity.binding.tvChapterCount.getText().toString());
        assertEquals(4, activity.binding.rvChapters.getAdapter().getItemCount());
        // Row 0 is the first chapter, and its tvTitle comes from the row layout.
        TextView first = row(activity.binding.rvChapters, 0).findViewById(R.id.tvTitle);
        assertEquals("第一章 旧港", first.getText().toString());
    }

    @Test
    public void addThenRemoveThenListTheShelf() {
        String email = "shelf-add@reader-site.example";
        // A fresh account, so its server shelf starts empty and detail() also waits for the shelf
        // button.
        TestLogin.as(email);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.rvBooks);
        // The hot list must have loaded before its first row can be tapped.
        Wait.until(() -> feed.getAdapter().getItemCount() > 0);
        row(feed, 0).performClick(); // the hot list's first book: 青石巷 (id 2)
        // The detail screen is built from the intent the tap started, so its book_id comes from
        // the feed row.
        BookDetailActivity second = detail(Shadows.shadowOf(main).getNextStartedActivity());
        assertEquals(2, second.bookId);
        // Add book 2, remove it, then add book 1: the shelf should end with book 1 alone.
        tapShelf(second, email, true);
        tapShelf(second, email, false);
        tapShelf(detail(1), email, true);

        // The same MainActivity's shelf tab, asked for its list only after these server changes.
        BookshelfFragment shelf = shelf(main);
        Wait.until(() -> shelf.adapter.getItemCount() == 1);
        assertEquals("星河旅人", ((Book) shelf.books.get(0)).getTitle());
        // The shelf state is also stored in preferences per user and book; for example, user 5 and
        // book 1 give the key bookshelf_state_5_1.
        assertTrue(AppPreferences.getPrefs().getBoolean("bookshelf_state_" + AppPreferences.getUserId() + "_1", false));
        row(shelf.binding.rvBookshelf, 0).performClick();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("book_id", 0));
        // The shelf row passes both the book id and a shelf state of true to the screen it opens.
        assertTrue(opened.getBooleanExtra("bookshelf_state", false));
    }

    @Test
    public void filterMatchesTitleAuthorOrTagAndShowsItsEmptyTexts() {
        String email = "shelf-filter@reader-site.example";
        TestLogin.as(email);
        // The new account has nothing on its shelf yet, so the empty text shows the empty-shelf
        // hint.
        TextView empty = shelf().binding.tvEmpty;
        Wait.until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("书架空空如也，去首页看看吧", empty.getText().toString());
        tapShelf(detail(1), email, true);
        // Books 1 and 3 are now on the shelf; the filters below must keep one, then one, then none
        // of them.
        tapShelf(detail(3), email, true);

        BookshelfFragment shelf = shelf();
        Wait.until(() -> shelf.adapter.getItemCount() == 2);
        EditText search = shelf.binding.etSearch;
        // The query has spaces around it; getting one match shows they are trimmed before
        // matching.
        search.setText(" 林远 ");
        Wait.until(() -> shelf.adapter.getItemCount() == 1);
        search.setText("武侠");
        // With a match, the empty text must hide again, not just the count drop.
        Wait.until(() -> shelf.adapter.getItemCount() == 1 && shelf.binding.tvEmpty.getVisibility() == View.GONE);
        search.setText("不存在的书");
        Wait.until(() -> shelf.adapter.getItemCount() == 0);
        // With no match, the same text view shows the no-result message instead of the empty-shelf
        // one.
        assertEquals(View.VISIBLE, shelf.binding.tvEmpty.getVisibility());
        assertEquals("没有找到匹配的书籍", shelf.binding.tvEmpty.getText().toString());
    }

    @Test
    public void loggedOutTheShelfShowsTheHintAndTheShelfButtonsOpenTheLoginPrompt() {
        // This test never logs in, and the shelf then shows the login hint.
        BookshelfFragment shelf = shelf();
        assertEquals(View.VISIBLE, shelf.binding.tvLoginHint.getVisibility());
        shelf.binding.tvLoginHint.performClick();
        // The hint opens a dialog holding the email login button; it is dismissed so that the next
        // latest dialog is the shelf button's.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnLoginEmail));
        ShadowDialog.getLatestDialog().dismiss();

        detail(2).binding.bookshelfButton.performClick();
        // Logged out, the detail screen's shelf button opens a dialog instead of changing the
        // shelf.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void readOpensTheReaderAtTheSavedChapterAndAChapterTapAtThatChapter() {
        // commit writes synchronously, so the saved chapter 2 for book 2 is in place before the
        // screen reads it.
        AppPreferences.getReadingPrefs().edit().putInt("reading_chapter_2", 2).commit();
        BookDetailActivity activity = detail(2);
        // The read button names the saved chapter.
        assertEquals("继续阅读 第2章", activity.binding.btnRead.getText().toString());
        activity.binding.btnRead.performClick();
        Intent read = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(2, read.getIntExtra("book_id", 0));
        assertEquals(2, read.getIntExtra("chapter_num", 0));
        // Continuing from a saved chapter also asks the reader to restore its scroll place.
        assertTrue(read.getBooleanExtra("restore_scroll", false));

        row(activity.binding.rvChapters, 2).performClick();
        Intent tapped = Shadows.shadowOf(activity).getNextStartedActivity();
        // Row 2 opens chapter 3, because rows count from 0 and chapters from 1.
        assertEquals(3, tapped.getIntExtra("chapter_num", 0));
        // The default here is true, so the check proves the extra was set to false rather than
        // left out.
        assertFalse(tapped.getBooleanExtra("restore_scroll", true));
    }
}
