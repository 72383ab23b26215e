/*
 * Handles taps on the reader screen, with one listener class serving many buttons through the
 * actionId given at construction. Buying a chapter first checks login and balance, then shows a
 * confirm dialog whose button runs a ReaderActionLambda. Chapter navigation is rate-limited
 * through the activity's lastLoadTime. Other ids open the book detail screen, toggle the settings
 * panel, switch theme, or change the stored font size by 2, but only while it is above 20 (down)
 * or below 30 (up).
 */
package app.ui.callbacks;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import app.prefs.AppPreferences;
import databinding.ReaderBinding;
import com.teltavik.app.NovelApp;
import com.teltavik.app.model.Money;
import com.teltavik.app.ui.BookDetailActivity;
import com.teltavik.app.ui.ReaderActivity;
import helpers.HttpUtils;
import navigation.LoginNavigator;
import runtime.RuntimeChecks;

public final class ReaderClickListener implements View.OnClickListener {
    public final int actionId;
    public final ReaderActivity activity;

    public ReaderClickListener(int actionId, ReaderActivity activity) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultValue = this.actionId;
        ReaderActivity activity = this.activity;
        switch (defaultValue) {
            case 0:
                int defaultValue2 = ReaderActivity.DEFAULT_VALUE;
                RuntimeChecks.checkParameter(activity, "this$0");
                AppPreferences appPreferences = NovelApp.authPrefs;
                // A user who is not logged in goes to login, and no dialog is shown.
                if (!AppPreferences.isLoggedIn()) {
                    LoginNavigator.openLogin(activity);
                } else {
                    // If the balance is below the chapter price, the dialog offers recharge
                    // through action 2. Otherwise a purchase confirmation runs action 5.
                    if (AppPreferences.getUserBalance() < activity.chapterPrice) {
                        Money money = Money.INSTANCE;
                        String message = "当前余额 ¥" + money.format(AppPreferences.getUserBalance())
                                + "，需要 ¥" + money.format(activity.chapterPrice) + "。";
                        DialogUtils.showConfirmDialog(activity, "余额不足", message, "前往充值", "取消", new ReaderActionLambda(2, activity), null, 160);
                    } else {
                        DialogUtils.showConfirmDialog(activity, null, HttpUtils.concat("确定花费 ¥", Money.INSTANCE.format(activity.chapterPrice), " 购买本章节吗？"), "确定", "取消", new ReaderActionLambda(5, activity), null, 162);
                    }
                }
                break;
            case 1:
                int defaultValue3 = ReaderActivity.DEFAULT_VALUE;
                RuntimeChecks.checkParameter(activity, "this$0");
                if (activity.hasPrevChapter) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // ignore taps that follow too quickly on the last page change
                    if (elapsedRealtime - activity.lastLoadTime >= 1200) {
                        // The time is stored before loading, so a tap within 1200 ms of the last
                        // accepted one is dropped. For example, taps at 5000 and 5800 load once,
                        // and a tap at 6300 loads again.
                        activity.lastLoadTime = elapsedRealtime;
                        activity.loadChapter(activity.chapterNum - 1);
                    }
                }
                break;
            case 2:
                int defaultValue4 = ReaderActivity.DEFAULT_VALUE;
                RuntimeChecks.checkParameter(activity, "this$0");
                // Next and previous share lastLoadTime, so a tap on either within 1200 ms of an
                // accepted tap on the other is also ignored.
                if (activity.hasNextChapter) {
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    if (elapsedRealtime2 - activity.lastLoadTime >= 1200) {
                        activity.lastLoadTime = elapsedRealtime2;
                        activity.loadChapter(activity.chapterNum + 1);
                    }
                }
                break;
            case 3:
                int defaultValue5 = ReaderActivity.DEFAULT_VALUE;
                RuntimeChecks.checkParameter(activity, "this$0");
                // Progress is saved before the activity starts the detail screen and finishes.
                activity.saveReadingProgress();
                Intent intent = new Intent(activity, BookDetailActivity.class);
                intent.putExtra("book_id", activity.bookId);
                intent.setFlags(603979776);
                activity.startActivity(intent);
                // Finishing after the start removes the reader from the back stack.
                activity.finish();
                break;
            case 4:
                int defaultValue6 = ReaderActivity.DEFAULT_VALUE;
                RuntimeChecks.checkParameter(activity, "this$0");
                ReaderBinding readerBinding = activity.binding;
                if (readerBinding == null) {
                    RuntimeChecks.throwUninitialized("binding");
                    throw null;
                }
                // Visibility 0 is View.VISIBLE, so a tap closes an open panel and opens a closed
                // one.
                if (readerBinding.settingsPanel.getVisibility() == 0) {
                    activity.hideSettingsPanel();
                } else {
                    ReaderBinding readerBinding3 = activity.binding;
                    if (readerBinding3 == null) {
                        RuntimeChecks.throwUninitialized("binding");
                        throw null;
                    }
                    // Before the panel is shown, the content surface is marked obscured and the
                    // theme is reapplied. The overlay and panel are then made visible, and
                    // ReaderScrollTask 5 is posted so it runs after this click handler returns.
                    readerBinding3.secureContentSurface.setUiObscured(true);
                    activity.applyTheme();
                    ReaderBinding readerBinding4 = activity.binding;
                    if (readerBinding4 == null) {
                        RuntimeChecks.throwUninitialized("binding");
                        throw null;
                    }
                    readerBinding4.settingsOverlay.setVisibility(View.VISIBLE);
                    ReaderBinding readerBinding5 = activity.binding;
                    if (readerBinding5 == null) {
                        RuntimeChecks.throwUninitialized("binding");
                        throw null;
                    }
                    readerBinding5.settingsPanel.setVisibility(View.VISIBLE);
                    ReaderBinding readerBinding6 = activity.binding;
                    if (readerBinding6 == null) {
                        RuntimeChecks.throwUninitialized("binding");
                        throw null;
                    }
                    readerBinding6.settingsPanel.post(new ReaderScrollTask(5, activity));
                }
                break;
            case 5:
                int defaultValue7 = ReaderActivity.DEFAULT_VALUE;
                RuntimeChecks.checkParameter(activity, "this$0");
                activity.hideSettingsPanel();
                break;
            case 6:
                int defaultValue8 = ReaderActivity.DEFAULT_VALUE;
                RuntimeChecks.checkParameter(activity, "this$0");
                activity.changeReaderTheme("beige");
                break;
            case 7:
                int defaultValue9 = ReaderActivity.DEFAULT_VALUE;
                RuntimeChecks.checkParameter(activity, "this$0");
                activity.changeReaderTheme("white");
                break;
            case 8:
                int defaultValue10 = ReaderActivity.DEFAULT_VALUE;
                RuntimeChecks.checkParameter(activity, "this$0");
                activity.changeReaderTheme("yellow");
                break;
            case 9:
                int defaultValue11 = ReaderActivity.DEFAULT_VALUE;
                RuntimeChecks.checkParameter(activity, "this$0");
                activity.changeReaderTheme("black");
                break;
            case 10:
                int defaultValue12 = ReaderActivity.DEFAULT_VALUE;
                RuntimeChecks.checkParameter(activity, "this$0");
                AppPreferences appPreferences4 = NovelApp.authPrefs;
                int readerFontSize = AppPreferences.getReaderFontSize();
                // The size drops only while it is above 20. For example, 22 becomes 20, and a
                // further tap does nothing.
                if (readerFontSize > 20) {
                    int newSize = readerFontSize - 2;
                    AppPreferences.getPrefs().edit().putInt("reader_font_size", newSize).apply();
                    // updateFontSettings runs after apply() has stored the new value in memory, so
                    // it reads the new size.
                    activity.updateFontSettings();
                }
                break;
            default:
                int defaultValue13 = ReaderActivity.DEFAULT_VALUE;
                RuntimeChecks.checkParameter(activity, "this$0");
                AppPreferences appPreferences5 = NovelApp.authPrefs;
                int readerFontSize2 = AppPreferences.getReaderFontSize();
                // For example, 28 becomes 30, and after that the limit stops further increases.
                if (readerFontSize2 < 30) {
                    int newSize2 = readerFontSize2 + 2;
                    AppPreferences.getPrefs().edit().putInt("reader_font_size", newSize2).apply();
                    activity.updateFontSettings();
                }
                break;
        }
    }
}
