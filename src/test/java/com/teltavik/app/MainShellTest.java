/*
 * Exercises the main screen shell against the shared StandInServer: splash routing, bottom tabs,
 * the chat badge, top banners for new chapters and mentions, the book feed with its categories,
 * refresh, retry and search, and the announcement dialog. Most tests start MainActivity through
 * main(), which waits for the feed's first list, then act on real views and wait for visible state
 * to change. The title orders asserted throughout come from the books the server holds.
 */
package com.teltavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teltavik.app.model.Book;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.ui.BanActivity;
import com.teltavik.app.ui.BookDetailActivity;
import com.teltavik.app.ui.MainActivity;
import com.teltavik.app.ui.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.chat.BookViewHolder;
import app.prefs.AppPreferences;
import app.ui.callbacks.FeedFragment;
import stubserver.StandInServer;

@RunWith(NovelTestRunner.class)
public class MainShellTest {
    /**
     * The handle used to ban users, add chat messages, change balances and set announcements on
     * the server.
     */
    private static final StandInServer SERVER = StandInServer.start();

    /** MainActivity as the splash starts it, once the feed has shown its first list. */
    private static ActivityController<MainActivity> main() {
        // setup() runs create, start and resume, so the feed fragment exists and has begun its
        // first load.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FeedFragment feed = controller.get().feedFragment;
        // The first load counts as done once the RecyclerView is visible and the skeleton
        // placeholder is not.
        Wait.until(() -> feed.binding.rvBooks.getVisibility() == View.VISIBLE && feed.binding.skeletonGrid.getVisibility() != View.VISIBLE);
        return controller;
    }

    /**
     * Reads the adapter's current list in order; its items come back as Object, so each is cast to
     * Book.
     */
    private static List<String> titles(FeedFragment feed) {
        List<String> titles = new ArrayList<>();
        for (Object book : feed.bookAdapter.getCurrentList()) {
            titles.add(((Book) book).getTitle());
        }
        return titles;
    }

    /**
     * The titles must match exactly, order included, and the skeleton must be gone, so a list left
     * from an earlier load while a new one runs does not count.
     */
    private static void waitForTitles(FeedFragment feed, String... expected) {
        Wait.until(() -> titles(feed).equals(List.of(expected)) && feed.binding.skeletonGrid.getVisibility() != View.VISIBLE);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void clientFetchesHotBooksFromTheStandIn() {
        FeedFragment feed = main().get().feedFragment;
        // hot, most viewed first, over https through the hosts file and trust store, with no failover
        waitForTitles(feed, "青石巷", "星河旅人");
        // baseUrl still equal to BASE_URL shows the request did not fail over to another endpoint.
        assertEquals(EndpointRouter.BASE_URL, EndpointRouter.baseUrl);
    }

    @Test
    public void splashGoesToMainWithoutALogin() {
        // With no login the splash goes straight on to the main screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Wait.until(splash::isFinishing);
        // The shadow of the splash itself gives the next intent it started.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashOfABannedAccountShowsTheBanScreenWithReasonAndTime() {
        String email = "shell-banned@reader-site.example";
        TestLogin.as(email);
        // The ban is set after login, so it is the splash's own check that finds it.
        SERVER.banUser(email, "刷屏广告");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Wait.until(splash::isFinishing);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(BanActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppPreferences.isLoggedIn());
        BanActivity ban = Robolectric.buildActivity(BanActivity.class, next).setup().get();
        assertTrue(text(ban.findViewById(R.id.tvBanReason)).contains("刷屏广告"));
        // The ban time shown must contain the ban_time extra, which is itself required to be
        // non-empty.
        assertTrue(text(ban.findViewById(R.id.tvBanTime)).contains(next.getStringExtra("ban_time")));
        assertFalse(next.getStringExtra("ban_time").isEmpty());
    }

    @Test
    public void bottomTabsShowTheirFragments() {
        MainActivity main = main().get();
        // tabs and fragments are parallel arrays: clicking tabs[i] must make fragments[i] active;
        // home comes last so the loop ends back on the feed.
        int[] tabs = {R.id.nav_bookshelf, R.id.nav_chat, R.id.nav_profile, R.id.nav_home};
        Object[] fragments = {main.bookshelfFragment, main.chatFragment, main.profileFragment, main.feedFragment};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Gives the fragment transaction time to commit before visibility is read.
            Wait.settle(200);
            assertSame(fragments[i], main.activeFragment);
            assertTrue(main.activeFragment.isVisible());
            for (Object other : fragments) {
                // Every fragment other than the active one must be hidden.
                assertTrue(other == fragments[i] || !((androidx.fragment.app.Fragment) other).isVisible());
            }
        }
    }

    @Test
    public void unreadChatShowsOnTheBadgeUntilTheChatTabOpens() {
        TestLogin.as("shell-badge@reader-site.example");
        // A message from another user is unread for this one when the main screen starts.
        SERVER.addChatMessageAs("shell-badge-friend@reader-site.example", "有新消息");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> main.binding.tvChatBadge.getVisibility() == View.VISIBLE);
        // The badge holds 1 to 99 or 99+: "7", "42" and "99+" match, while "0", "100" and "120" do
        // not.
        assertTrue(text(main.binding.tvChatBadge).matches("[1-9][0-9]?|99\\+"));
        main.binding.navChat.performClick();
        // Opening the chat tab hides the badge at once, with no wait.
        assertEquals(View.GONE, main.binding.tvChatBadge.getVisibility());
    }

    @Test
    public void newChapterOfAShelvedBookShowsABannerThatOpensTheShelf() {
        TestLogin.as("shell-updates@reader-site.example");
        // Opens book 1's detail screen and shelves it through the real button, then waits for the
        // server to list it.
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, new Intent().putExtra("book_id", 1)).setup().get();
        Wait.until(() -> detail.binding.bookshelfButton.isEnabled());
        detail.binding.bookshelfButton.performClick();
        Wait.until(() -> SERVER.bookshelfOf("shell-updates@reader-site.example").contains(1));
        // the last chapter this user knew of was 103; the shelf now reports 104
        AppPreferences.getAuthPrefs().edit().putLong("last_known_published_chapter_" + AppPreferences.currentUserKey() + "_1", 103L).commit();
        MainActivity main = main().get();
        Wait.until(() -> main.binding.topBanner.getVisibility() == View.VISIBLE);
        // The banner names the book and the new chapter.
        assertEquals("《星河旅人》第四章 无名之地", text(main.binding.tvBannerContent));
        main.binding.topBanner.performClick();
        assertSame(main.bookshelfFragment, main.activeFragment);
        // Opening the shelf from the banner records 104 as the last known chapter.
        assertEquals(104L, AppPreferences.getAuthPrefs().getLong("last_known_published_chapter_" + AppPreferences.currentUserKey() + "_1", 0));
    }

    @Test
    public void mentionsQueueAsTopBannersOneAfterAnother() {
        // ensureUser gives this email the nickname that the mentions address.
        SERVER.ensureUser("shell-mentioned@reader-site.example", "小舟");
        TestLogin.as("shell-mentioned@reader-site.example");
        // the last chat message already seen comes before the two mentions
        int seen = SERVER.addChatMessageAs("shell-mentioner@reader-site.example", "大家好");
        // Saves the position of the last seen message, so only the two mentions that follow count
        // as new.
        app.ui.callbacks.FileSystemChecker.instance.saveLastPosition(seen);
        SERVER.addChatMessageAs("shell-mentioner@reader-site.example", "@小舟 第一条 ");
        SERVER.addChatMessageAs("shell-mentioner@reader-site.example", "@小舟 第二条 ");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> main.binding.topBanner.getVisibility() == View.VISIBLE);
        // The banner title uses the mentioner's email name, the part before the @.
        assertEquals("💬 shell-mentioner 回复了你", text(main.binding.tvBannerTitle));
        assertTrue(text(main.binding.tvBannerContent).contains("第一条"));
        // Closing the first banner brings up the next one in the queue.
        main.binding.btnBannerClose.performClick();
        assertTrue(text(main.binding.tvBannerContent).contains("第二条"));
        main.binding.topBanner.performClick();
        assertSame(main.chatFragment, main.activeFragment);
        // Opening the chat from the second banner moves the saved position past both mentions, to
        // seen + 2.
        assertEquals(seen + 2, app.ui.callbacks.FileSystemChecker.instance.getLastPosition());
    }

    @Test
    public void feedShowsHotAndLatestByCategory() {
        FeedFragment feed = main().get().feedFragment;
        // Each category tap starts a new load; the wait covers both the order and the skeleton
        // going away.
        feed.binding.btnCategoryLatest.performClick();
        waitForTitles(feed, "剑鸣山", "星河旅人");
        feed.binding.btnCategoryHot.performClick();
        waitForTitles(feed, "青石巷", "星河旅人");
    }

    @Test
    public void aRecycledRowOfABookWithoutACoverDropsThePreviousCover() {
        FeedFragment feed = main().get().feedFragment;
        // Position 0 is already bound to the first book in the list.
        BookViewHolder row = (BookViewHolder) feed.binding.rvBooks.findViewHolderForAdapterPosition(0);
        ImageView cover = row.binding.ivCover;
        // the row last showed another book's cover; the stand-in's books have none
        ColorDrawable previous = new ColorDrawable(Color.RED);
        cover.setImageDrawable(previous);
        // Rebinding a book without a cover must replace the drawable rather than keep the red one.
        feed.bookAdapter.onBindViewHolder(row, 0);
        assertNotSame(previous, cover.getDrawable());
        // getCreatedFromResId tells which resource the new drawable came from: the cover
        // placeholder.
        assertEquals(R.drawable.bg_cover_placeholder, Shadows.shadowOf(cover.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void retappingTheActiveCategoryReloadsIt() {
        FeedFragment feed = main().get().feedFragment;
        // latestRequestId counts loads; tapping the category already selected must add exactly
        // one.
        int before = feed.latestRequestId;
        feed.binding.btnCategoryHot.performClick();
        assertEquals(before + 1, feed.latestRequestId);
        // The skeleton shows right after the tap, before any reply arrives.
        assertEquals(View.VISIBLE, feed.binding.skeletonGrid.getVisibility());
        waitForTitles(feed, "青石巷", "星河旅人");
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinner() throws Exception {
        FeedFragment feed = main().get().feedFragment;
        int before = feed.latestRequestId;
        SwipeRefreshLayout swipe = feed.binding.swipeRefresh;
        // mListener is private in SwipeRefreshLayout and has no getter, so reflection reaches the
        // listener the fragment registered.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // as the layout does at the end of a pull: spinner on, then the listener
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertEquals(before + 1, feed.latestRequestId);
        // The spinner stops once the reload has finished; the titles are then compared directly.
        Wait.until(() -> !swipe.isRefreshing());
        assertEquals(List.of("青石巷", "星河旅人"), titles(feed));
    }

    @Test
    public void retryAfterAFailedFirstLoadShowsTheBooks() {
        // the network is down: every new connection goes to a proxy that isn't there
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "1");
        // Pooled connections already open to the server would bypass the proxy, so the pool is
        // emptied first.
        com.teltavik.app.network.NovelSecurityClient.apiClient.connectionPool().evictAll();
        MainActivity main;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            FeedFragment failed = main.feedFragment;
            // With every new connection failing, the first load ends in the error layout.
            Wait.until(() -> failed.binding.errorLayout.getVisibility() == View.VISIBLE);
        } finally {
            // In a finally so later tests get a working network even if the wait fails; baseUrl is
            // put back to BASE_URL whatever the failed load did to it.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            EndpointRouter.baseUrl = EndpointRouter.BASE_URL;
        }
        FeedFragment feed = main.feedFragment;
        // Retry must reload the list and hide the error layout again.
        feed.binding.btnRetry.performClick();
        waitForTitles(feed, "青石巷", "星河旅人");
        assertEquals(View.GONE, feed.binding.errorLayout.getVisibility());
    }

    @Test
    public void resumingTheFeedSilentlyRefreshesTheProfile() {
        String email = "shell-resume@reader-site.example";
        TestLogin.as(email);
        ActivityController<MainActivity> controller = main();
        // The balance changes on the server after the first load, so only a refresh can bring
        // 4250, which is 42.5 in hundredths.
        SERVER.setBalance(email, 42.5);
        int before = controller.get().feedFragment.latestRequestId;
        // Pausing and resuming resumes the feed, which must reload once and refresh the profile.
        controller.pause().resume();
        Wait.until(() -> AppPreferences.getUserBalance() == 4250L);
        assertEquals(before + 1, controller.get().feedFragment.latestRequestId);
    }

    @Test
    public void searchShowsTheMatchesAndRefusesAnEmptyQuery() {
        FeedFragment feed = main().get().feedFragment;
        feed.binding.btnSearch.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etDialogInput)).setText("   ");
        dialog.findViewById(R.id.btnDialogPositive).performClick();
        // A query of spaces only is refused with the search hint, and the dialog stays open.
        assertEquals(feed.getString(R.string.hint_search), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etDialogInput)).setText("剑鸣");
        // A partial title matches one book; the dialog closes and the list shows just that one.
        dialog.findViewById(R.id.btnDialogPositive).performClick();
        assertFalse(dialog.isShowing());
        waitForTitles(feed, "剑鸣山");
        // The search result must not be shown in the error state.
        assertNotEquals(View.VISIBLE, feed.binding.errorLayout.getVisibility());
    }

    @Test
    public void dailyAnnouncementShowsOnceADay() {
        // Announcement id 7, daily, whose content holds a bold tag the dialog must show as plain
        // text.
        SERVER.setAnnouncement(7, "停服维护", "今晚 <b>十点</b> 停服", "text", true, "daily", "2030-01-01 22:00", null);
        try {
            main();
            Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("停服维护", text(dialog.findViewById(R.id.tvAnnouncementTitle)));
            // The bold tags are rendered away, leaving only the text.
            assertEquals("今晚 十点 停服", text(dialog.findViewById(R.id.tvAnnouncementContent)));
            assertEquals("生效时间：2030-01-01 22:00 起", text(dialog.findViewById(R.id.tvAnnouncementMeta)));
            dialog.findViewById(R.id.btnAnnouncementConfirm).performClick();
            assertFalse(dialog.isShowing());
            // shown today under this id: the next main screen asks again but shows nothing
            main();
            // Waits long enough for the announcement check to answer; the latest dialog must still
            // be the one already dismissed.
            Wait.settle(3000);
            assertSame(dialog, ShadowDialog.getLatestDialog());
        } finally {
            // Resets the announcement so later tests start without one.
            SERVER.setAnnouncement(0, null, null, null, false, null, null, null);
        }
    }
}
