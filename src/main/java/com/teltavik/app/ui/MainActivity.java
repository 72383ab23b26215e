package com.teltavik.app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teltavik.app.R;
import com.teltavik.app.model.Book;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.NovelSecurityClient;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import app.prefs.AppPreferences;
import app.ui.callbacks.BookUpdateAction;
import app.ui.callbacks.BookshelfFragment;
import app.ui.callbacks.ChatFragment;
import app.ui.callbacks.ChatMessagesHandler;
import app.ui.callbacks.DialogDismissListener;
import app.ui.callbacks.FeedFragment;
import app.ui.callbacks.FileSystemChecker;
import app.ui.callbacks.MainActivityNavAction;
import app.ui.callbacks.MainActivityUiAction;
import app.ui.callbacks.MainStartTask;
import app.ui.callbacks.NavItemClickListener;
import app.ui.callbacks.ProfileFragment;
import app.ui.callbacks.TopBanner;
import app.ui.listener.MultiCallback;
import com.teltavik.app.network.MultiActionClickListener;
import databinding.ActivityMainBinding;
import screens.ReplyBanner;

/**
 * The tab shell: home feed, bookshelf, chat and profile over a bottom bar (blurView), with the
 * chat badge, the new-chapter notice, the queue of top banners (mentions and updates) and the
 * logout-reason dialog.
 */
public final class MainActivity extends f.p_2 {
    public static final int DEFAULT_INDEX = 0;
    public static final int INIT_MARKER = 0;
    public static final int $stable = 0;

    public ActivityMainBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public FeedFragment feedFragment;
    public BookshelfFragment bookshelfFragment;
    public ChatFragment chatFragment;
    public ProfileFragment profileFragment;
    public Fragment activeFragment;
    public boolean searchDialogOpen;
    public boolean logoutDialogOpen;
    /** Set while another dialog holds the screen; announcements wait until it is cleared. */
    public boolean paused;
    /** Set while the announcement dialog is shown. */
    public boolean stopped;
    /** Set while the new-chapter check (MainStartTask 0 → BookUpdateAction 0) is running. */
    public boolean chatInitialized;
    public boolean chatUnreadFetched;
    /** Set while the mention check (ChatMessagesHandler → LoadResultRunnable 2) is running. */
    public boolean updatesFetched;
    /** Highest chat message id already turned into notifications. */
    public int savedLastId;
    public final ArrayDeque<TopBanner> notificationQueue = new ArrayDeque<>();
    public ReplyBanner currentBanner;
    public BookUpdateAction logoutListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(this);
        setContentView(binding.root);
        feedFragment = new FeedFragment();
        bookshelfFragment = new BookshelfFragment();
        chatFragment = new ChatFragment();
        profileFragment = new ProfileFragment();
        binding.navHome.setOnClickListener(new NavItemClickListener(this, 0));
        binding.navBookshelf.setOnClickListener(new NavItemClickListener(this, 1));
        binding.navChat.setOnClickListener(new NavItemClickListener(this, 2));
        binding.navProfile.setOnClickListener(new NavItemClickListener(this, 3));
        // The bar's base height is 56dp; MultiCallback adds the navigation inset to it.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, new MultiCallback((int) (56 * getResources().getDisplayMetrics().density), this));
        binding.blurView.post(() -> onBlurViewLaidOut(this));
        savedLastId = FileSystemChecker.instance.getLastPosition();
        logoutListener = new BookUpdateAction(this, 2);
        NovelSecurityClient.listeners.add(logoutListener);
        switchTab(R.id.nav_home);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(new MainStartTask(this, 0));
        // Replies and mentions newer than savedLastId become top banners.
        if (AppPreferences.isLoggedIn() && !updatesFetched) {
            updatesFetched = true;
            ChatMessagesHandler handler = new ChatMessagesHandler(this, savedLastId, AppPreferences.getUserNickname());
            NovelSecurityClient.fetchChatMessagesPage(NovelSecurityClient.instance, null, null, null, savedLastId, savedLastId == 0, 0, handler, 39);
        }
        // The chat badge: GET /api/chat_unread.php → MainActivityUiAction(unread, -, last read id) → CallbackTask 1.
        if (AppPreferences.isLoggedIn() && !chatUnreadFetched) {
            chatUnreadFetched = true;
            MainActivityUiAction onUnread = new MainActivityUiAction(this);
            okhttp3.Request request = new okhttp3.Request.Builder().url(EndpointRouter.baseUrl + "/api/chat_unread.php").build();
            NovelSecurityClient.apiClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, java.io.IOException e) {
                    runOnUiThread(() -> chatUnreadFetched = false);
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws java.io.IOException {
                    com.google.gson.JsonObject reply;
                    try {
                        reply = NovelSecurityClient.gson.fromJson(response.body().string(), com.google.gson.JsonObject.class);
                    } catch (Exception e) {
                        reply = null;
                    }
                    if (reply != null && reply.has("unread_count") && reply.get("success").getAsBoolean()) {
                        onUnread.invoke(reply.get("unread_count").getAsInt(), 0, reply.get("last_read_id").getAsInt());
                    } else {
                        onFailure(call, null);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        NovelSecurityClient.listeners.remove(logoutListener);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Shows the tab of a nav_* id; a fragment is added the first time its tab is chosen. */
    public final void switchTab(int navId) {
        Fragment target = navId == R.id.nav_bookshelf ? bookshelfFragment
                : navId == R.id.nav_chat ? chatFragment
                : navId == R.id.nav_profile ? profileFragment : feedFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (activeFragment != null && activeFragment != target) {
            transaction.hide(activeFragment);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.fragment_container, target);
        }
        transaction.commitNow();
        activeFragment = target;
        TextView[] tabs = {binding.navHome, binding.navBookshelf, binding.navChat, binding.navProfile};
        for (TextView tab : tabs) {
            tab.setTextColor(getColor(tab.getId() == navId ? R.color.shell_nav_text_selected : R.color.shell_nav_text));
        }
        if (target == chatFragment) {
            updateChatBadge(0);
        }
    }

    /** Keeps the tab content clear of the bottom bar once the bar has its height. */
    public static final void onBlurViewLaidOut(MainActivity activity) {
        ActivityMainBinding binding = activity.binding;
        binding.fragmentContainer.setPadding(0, 0, 0, binding.blurView.getHeight());
    }

    /** Reloads the feed after a login change. */
    public final void refreshHome() {
        chatInitialized = false;
        updatesFetched = false;
        if (feedFragment.binding != null) {
            feedFragment.refreshList();
        }
    }

    public final void setNewChapterVisible(boolean visible) {
        binding.profileDot.setVisibility(visible ? 0 : 8);
    }

    public final void updateChatBadge(int count) {
        TextView badge = binding.tvChatBadge;
        if (count <= 0) {
            badge.setVisibility(View.GONE);
            return;
        }
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(View.VISIBLE);
    }

    /** New chapters of shelved books, as (book, chapter title) pairs, become one top banner. */
    public final void showUpdateNotice(List updates) {
        List<String> lines = new ArrayList<>();
        for (Object item : updates) {
            u5.c_2 pair = (u5.c_2) item;
            lines.add("《" + ((Book) pair.a).getTitle() + "》" + pair.b);
        }
        notificationQueue.add(new TopBanner(getString(R.string.update_notice_title), String.join("\n", lines), 4000L, new MainActivityNavAction(this, 1)));
        showNextNotification();
    }

    /** Shows the next queued banner unless one is showing; it hides itself after its duration. */
    public final void showNextNotification() {
        if (currentBanner != null || notificationQueue.isEmpty() || isFinishing()) {
            return;
        }
        TopBanner banner = notificationQueue.poll();
        MainStartTask hide = new MainStartTask(this, 1);
        currentBanner = new ReplyBanner(banner, handler, hide);
        binding.tvBannerTitle.setText(banner.title);
        binding.tvBannerContent.setText(banner.content);
        binding.topBanner.setOnClickListener(v -> {
            ReplyBanner shown = currentBanner;
            if (shown != null && shown.banner.onClick != null) {
                shown.banner.onClick.invoke();
            }
            new MultiActionClickListener(shown, 2, this).onClick(v);
        });
        binding.btnBannerClose.setOnClickListener(new MultiActionClickListener(currentBanner, 2, this));
        binding.topBanner.setVisibility(View.VISIBLE);
        handler.postDelayed(hide, banner.durationMillis);
    }

    public final void hideReplyNotification() {
        if (currentBanner != null) {
            currentBanner.hideTask.cancel();
        }
        currentBanner = null;
        binding.topBanner.setVisibility(View.GONE);
        showNextNotification();
    }

    /** A logout pushed by the server (replaced session, expired token) is explained once. */
    public final void handleLogoutReason(String reason) {
        if (logoutDialogOpen || reason == null || reason.isEmpty() || isFinishing()) {
            return;
        }
        logoutDialogOpen = true;
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(reason)
                .setPositiveButton("重新登录", (d, which) -> new MainActivityNavAction(this, 2).invoke())
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnDismissListener(new DialogDismissListener(1, this));
        dialog.show();
    }

    /** A session check that reports the session gone refreshes the screens for the logged-out state. */
    public final void handleStatusResult(Boolean valid) {
        if (Boolean.FALSE.equals(valid)) {
            refreshHome();
        }
    }
}
