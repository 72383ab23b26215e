/*
 * Robolectric tests drive ReaderActivity, its security checks and its rendering. controller builds
 * the activity and waits until its first load halts at the security session; tests then hand it
 * content by calling the same callbacks and loaders the network path uses (deliver, shard,
 * showChapterText). Chapter answers come over HTTP from SERVER and are parsed with
 * BookRepository.gson, so test data and the app share one model. Results are read back from
 * textBuffer, the latest AlertDialog, shared preferences and SecurityMonitor.state. Every test
 * relies on that first halted load having finished, and on the main looper being idled after steps
 * that post to it.
 */
package com.teltavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import com.teltavik.app.model.ChapterContent;
import com.teltavik.app.network.BookRepository;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.ui.BookDetailActivity;
import com.teltavik.app.ui.ReaderActivity;
import com.teltavik.app.ui.RechargeActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPreferences;
import app.reader2.CaptureEvent;
import app.reader2.RootDetector;
import app.reader2.SecurityMonitor;
import app.ui.callbacks.ChapterLoader;
import app.ui.callbacks.EnvironmentCheckContinuationKt;
import app.ui.callbacks.ReaderChapterCallback;
import com.teltavik.app.security.FileChecker;
import stubserver.StandInServer;

@RunWith(NovelTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest {
    /**
     * Started once when the class loads and shared by every test here, so server-side state such
     * as balances and purchases is per account rather than per test.
     */
    private static final StandInServer SERVER = StandInServer.start();
    /**
     * Sixty copies of one line make a chapter taller than the screen, so scrollToY(600) has room
     * to move and the text splits into more than one shard entry.
     */
    private static final String PAGE = "港口的灯一盏接一盏亮起来，阿远背着包，站在货船的舷梯下。\n".repeat(60);

    private static ActivityController<ReaderActivity> controller(Intent intent) {
        // Granted before setup so the permission is already held when the activity is created and
        // resumed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.HIDE_OVERLAY_WINDOWS");
        // setup runs create, start and resume, which starts the first chapter load.
        ActivityController<ReaderActivity> c = Robolectric.buildActivity(ReaderActivity.class, intent).setup();
        // the first load stops at the security session (device attestation fails under Robolectric)
        Wait.until(() -> c.get().binding.tvVpnTip.getVisibility() == View.VISIBLE);
        // Returning only after the halt means callers see the loadGeneration of that first load
        // and no load still running behind them.
        return c;
    }

    /**
     * restore_scroll set to true makes a later open bring back the position saved on pause, as the
     * position test does with a second activity.
     */
    private static ActivityController<ReaderActivity> controller(int book, int chapter, boolean restore) {
        return controller(new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class)
                .putExtra("book_id", book).putExtra("chapter_num", chapter).putExtra("restore_scroll", restore));
    }

    /**
     * For tests that never pause or resume the activity and so need no controller.
     */
    private static ReaderActivity open(int book, int chapter) {
        return controller(book, chapter, false).get();
    }

    /** get_chapter.php's answer from the stand-in, parsed into the app's model as ChapterRetryCallback does. */
    private static ChapterContent chapter(int book, int chapter, String token) throws Exception {
        // The request is made directly rather than through the app's client, so the JSON is the
        // server's own answer for this book and chapter.
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.reader-site.example/api/get_chapter.php?id=" + book
                + "&chapter=" + chapter).openConnection();
        // Without a token the answer is the logged-out one; with a login token it reflects that
        // account's balance, which changes the purchase button's label.
        if (token != null) {
            c.setRequestProperty("X-Auth-Token", token);
        }
        // Parsing with the app's own gson maps the JSON fields exactly as the app does.
        return BookRepository.gson.fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), ChapterContent.class);
    }

    /** Hands a get_chapter answer to the reader through loadChapter's own callback. */
    private static void deliver(ReaderActivity ra, ChapterContent content) {
        // The generation and chapter number are read from the activity at call time so they match
        // the load in flight; the deferred is new and has no parent job.
        new ReaderChapterCallback(ra, ra.loadGeneration, CompletableDeferredKt.CompletableDeferred((Job) null), ra.chapterNum).invoke(content);
        // Either outcome ends the wait: the tip hidden means content was shown, the purchase
        // layout visible means the chapter is locked.
        Wait.until(() -> ra.binding.tvVpnTip.getVisibility() == View.GONE || ra.binding.layoutPurchase.getVisibility() == View.VISIBLE);
    }

    /** A decrypted shard applied as ChapterContentLoadJob applies it on the main thread (ChapterLoader). */
    private static void shard(ReaderActivity ra, int index, String text, boolean append, boolean prepend) {
        // A minimal part carrying only success and a word count equal to the text length, e.g. 13
        // for the prepended shard below.
        ChapterContent part = BookRepository.gson.fromJson("{\"success\":true,\"shard_word_count\":" + text.length() + "}", ChapterContent.class);
        // The append and prepend flags are each given in both positions the loader takes them, and
        // index is the segment number.
        new ChapterLoader(ra.loadGeneration, ra, text, 0, index, false, append, prepend, false, part, append, prepend, null)
                .invokeSuspend(kotlin.Unit.INSTANCE);
        // Idled so the posted work has changed the text before the caller reads it.
        ShadowLooper.idleMainLooper();
    }

    private static String text(ReaderActivity ra) {
        // The lambda returns the decoded text itself, so the buffer's content comes back as a
        // String.
        return (String) ra.textBuffer.withDecodedText(s -> s);
    }

    private static String warning() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // An empty string when no dialog was shown makes the contains checks fail with a readable
        // message instead of a null pointer.
        return dialog == null ? "" : Shadows.shadowOf(dialog).getMessage().toString();
    }

    /** The environment check onResume launches (checkEnvironment), run to its end. */
    private static void recheck(ReaderActivity ra) throws InterruptedException {
        // runBlocking runs the suspend check on the test thread to its end, so the dialog and
        // SecurityMonitor.state are final when it returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> EnvironmentCheckContinuationKt.checkEnvironment(ra, cont));
    }

    // ---- the reader ----

    @Test
    public void readOnBookDetailOpensTheReaderWhichStopsAtTheSecuritySession() {
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, new Intent().putExtra("book_id", 1)).setup().get();
        // Waiting until loading ends makes sure book 1 is loaded before Read is tapped.
        Wait.until(() -> detail.binding.loadingView.getVisibility() != View.VISIBLE);
        detail.binding.btnRead.performClick();
        // The reader is built from the intent the detail screen started, so book_id and
        // chapter_num come from that screen.
        ReaderActivity ra = controller(Shadows.shadowOf(detail).getNextStartedActivity()).get();
        // device attestation fails under Robolectric (software keys, blank challenge-id regex): the code's own block
        assertTrue(ra.binding.tvContent.getSecureText().startsWith("安全会话建立失败"));
        assertEquals(1, ra.bookId);
        assertEquals(1, ra.chapterNum);
        // FLAG_SECURE is already set even though the load stopped before any text.
        assertTrue((ra.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void aChapterFromGetChapterShowsItsTitleWordCountAndNavigation() throws Exception {
        ReaderActivity ra = open(1, 2);
        // behind the session block: the stand-in's chapter goes through ReaderChapterCallback as loadChapter's request would
        deliver(ra, chapter(1, 2, null));
        assertEquals("第二章 星图", ra.binding.tvChapterTitle.getText().toString());
        // 102 is the chapter id from the server's answer for book 1 chapter 2.
        assertEquals(102, ra.chapterId);
        // Both buttons are enabled because chapter 2 has a chapter before and after it.
        assertTrue(ra.binding.bottomBtnPrev.isEnabled() && ra.binding.bottomBtnNext.isEnabled());
        assertEquals("48 字", ra.binding.tvWordCount.getText().toString());
        assertEquals(View.GONE, ra.binding.progressBar.getVisibility());
        // xor-v1's digest name is a blanked literal (NovelSecurityClient.digestHex), so decryptContent gives no text
        assertEquals("", text(ra));
    }

    @Test
    public void shardsAreAppendedAfterAndPrependedBeforeTheLoadedOne() {
        ReaderActivity ra = open(2, 2);
        // shards are sealed to the handshake session, which Robolectric never gets: the manifest's fields are set as
        // ChapterLoadRunnable sets them and each decrypted part goes through ChapterLoader as ChapterContentLoadJob does
        ra.segmentedMode = true;
        ra.segmentCount = 3;
        // Neither flag: segment 1 becomes the only loaded segment.
        shard(ra, 1, "第二页开始讲那年的洪水。", false, false);
        shard(ra, 2, "最后一页没有署名。", true, false);
        shard(ra, 0, "信是外婆写的，一共十二页。", false, true);
        // Parts are joined by a blank line in segment order, whatever order they arrived in.
        assertEquals("信是外婆写的，一共十二页。\n\n第二页开始讲那年的洪水。\n\n最后一页没有署名。", text(ra));
        assertEquals(0, ra.firstLoadedSegment);
        assertEquals(2, ra.lastLoadedSegment);
        // Segment 1 starts after the 13 characters of segment 0 plus the two newlines: 13 + 2 =
        // 15.
        assertEquals(Integer.valueOf(15), ra.segmentOffsets.get(1));
    }

    @Test
    public void prevNextAndTheTableOfContents() throws Exception {
        ActivityController<ReaderActivity> c = controller(1, 2, false);
        ReaderActivity ra = c.get();
        deliver(ra, chapter(1, 2, null)); // behind the session block, as above
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS); // taps within 1.2 s of the last change are dropped
        ra.binding.bottomBtnNext.performClick();
        // The chapter number moves to 3 at the tap, before that chapter's answer arrives.
        assertEquals(3, ra.chapterNum);
        ra.binding.bottomBtnPrev.performClick(); // within 1.2 s: dropped
        assertEquals(3, ra.chapterNum);
        // Waits for the chapter 3 request to finish before reading the error it shows.
        Wait.until(() -> !ra.isLoading);
        // get_chapter's query keys are blanked literals, so the stand-in can't read the chapter number and says so
        assertEquals("章节参数无效", ra.binding.tvContent.getSecureText());
        ra.binding.bottomBtnCatalog.performClick();
        Intent catalog = Shadows.shadowOf(ra).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), catalog.getComponent().getClassName());
        assertEquals(1, catalog.getIntExtra("book_id", 0));
        // Opening the catalog also finishes the reader.
        assertTrue(ra.isFinishing());
    }

    @Test
    public void positionIsSavedOnPauseAndRestoredWithRestoreScroll() {
        ActivityController<ReaderActivity> c = controller(3, 1, false);
        ReaderActivity ra = c.get();
        // behind the session block: the decrypted text goes to showChapterText as ChapterContentLoader hands it on
        ra.showChapterText(PAGE, PAGE.length(), PAGE.length(), null, false, true);
        // Idled so the text is laid out before scrolling.
        ShadowLooper.idleMainLooper();
        ra.scrollToY(600);
        // Pausing writes chapter, scroll and text offset under keys ending in the book id, 3 here.
        c.pause();
        SharedPreferences reading = AppPreferences.getReadingPrefs();
        assertEquals(1, reading.getInt("reading_chapter_3", 0));
        assertEquals(600, reading.getInt("reading_scroll_3", 0));
        int offset = reading.getInt("reading_text_offset_3", -1);
        // Scrolled 600 pixels down, the first visible character lies past the start of the text.
        assertTrue(offset > 0);

        // A second reader on the same chapter with restore_scroll set, given the same text.
        ReaderActivity again = controller(3, 1, true).get();
        again.showChapterText(PAGE, PAGE.length(), PAGE.length(), null, false, true);
        ShadowLooper.idleMainLooper();
        // The restored scroll equals the baseline of the saved character offset, so restore is
        // driven by the text offset, not by the saved pixel value.
        assertEquals(again.binding.tvContent.getBaselineForOffset(offset), Integer.valueOf(again.binding.scrollView.getScrollY()));
    }

    @Test
    public void settingsPanelThemeFontSizeAndWeight() {
        ReaderActivity ra = open(1, 1);
        ra.binding.bottomBtnSettings.performClick();
        assertEquals(View.VISIBLE, ra.binding.settingsPanel.getVisibility());
        ra.binding.themeBlack.performClick();
        // The black reader theme also switches the app theme to dark, and yellow switches it back
        // to light.
        assertEquals("black", ReaderActivity.getReaderTheme());
        assertEquals("dark", AppPreferences.getAppTheme());
        ra.binding.themeYellow.performClick();
        assertEquals("light", AppPreferences.getAppTheme());
        for (int i = 0; i < 6; i++) {
            ra.binding.btnFontPlus.performClick();
        }
        // Only the end points are checked: 30sp after six increases, 20 after six decreases.
        assertEquals("30sp", ra.binding.tvFontSize.getText().toString());
        for (int i = 0; i < 6; i++) {
            ra.binding.btnFontMinus.performClick();
        }
        assertEquals(20, AppPreferences.getReaderFontSize());
        ra.binding.switchFontWeight.performClick();
        assertEquals("medium", AppPreferences.getReaderFontWeight());
        // The medium weight is drawn as fake bold on the content's paint.
        assertTrue(ra.binding.tvContent.getTextPaint().isFakeBoldText());
        ra.binding.settingsOverlay.performClick();
        assertEquals(View.GONE, ra.binding.settingsPanel.getVisibility());
    }

    @Test
    public void aLockedChapterOffersLoginRechargeOrPurchaseWhichNeedsASession() throws Exception {
        // An account of its own, so its balance and purchases don't meet those of other tests on
        // the shared server.
        String email = "reader-buy@reader-site.example";
        ReaderActivity ra = open(1, 3);
        deliver(ra, chapter(1, 3, null)); // behind the session block, as above
        assertEquals(View.VISIBLE, ra.binding.layoutPurchase.getVisibility());
        // Logged out, the button asks for login and tapping it opens the login dialog.
        assertEquals("登录后购买", ra.binding.btnPurchase.getText().toString());
        ra.binding.btnPurchase.performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnLoginEmail));

        // 0.2 is below the chapter's 0.50 price, so the button offers recharge and confirming
        // opens RechargeActivity.
        SERVER.setBalance(email, 0.2);
        // Logs the app in; the token passed to chapter gives the server-side answer for the same
        // account.
        TestLogin.as(email);
        deliver(ra, chapter(1, 3, SERVER.loginToken(email)));
        assertEquals("余额不足，去充值", ra.binding.btnPurchase.getText().toString());
        ra.binding.btnPurchase.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(RechargeActivity.class.getName(), Shadows.shadowOf(ra).getNextStartedActivity().getComponent().getClassName());

        // A balance of 5 covers the 0.50 price, so the button offers to buy.
        SERVER.setBalance(email, 5);
        TestLogin.as(email);
        deliver(ra, chapter(1, 3, SERVER.loginToken(email)));
        assertEquals("立即购买 ¥0.50", ra.binding.btnPurchase.getText().toString());
        ra.binding.btnPurchase.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // buying is signed with the handshake session, which Robolectric never gets: ReaderActionLambda 5 reports no answer
        assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Chapter id 103 stays unbought on the server.
        assertFalse(SERVER.hasPurchased(email, 103));
    }

    @Test
    public void theNextGetChapterUrlCarriesTheReadingBehaviour() throws Exception {
        ReaderActivity ra = open(1, 1);
        deliver(ra, chapter(1, 1, null)); // behind the session block, as above
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        // Taken after idling, so it equals the reading time the app puts in the next request,
        // provided no time passes before the tap.
        long readMs = SystemClock.elapsedRealtime() - ra.behaviorTracker.startTime;
        // baseUrl is static; saving it and putting it back in finally keeps later tests pointed at
        // the usual server.
        String base = EndpointRouter.baseUrl;
        // Port 0 lets the system pick a free port.
        try (ServerSocket capture = new ServerSocket(0)) {
            // the request line is read here, because the stand-in keeps no log of query strings
            CompletableFuture<String> line = CompletableFuture.supplyAsync(() -> {
                // Connections for other endpoints are skipped until a get_chapter request line
                // arrives; the socket never answers, so only the request line matters.
                while (true) {
                    try (Socket s = capture.accept()) {
                        String first = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
                        if (first.contains("get_chapter")) {
                            return first;
                        }
                    } catch (Exception e) {
                        // A failure returns the exception text, which then appears in the
                        // assertion message.
                        return e.toString();
                    }
                }
            });
            EndpointRouter.baseUrl = "http://127.0.0.1:" + capture.getLocalPort();
            ra.binding.bottomBtnNext.performClick();
            // The ten-second limit makes a missing request fail the test instead of hanging it.
            String request = line.get(10, TimeUnit.SECONDS);
            // the query keys are blanked literals, so the values follow each other: ..., duration, scrolls, pauses, interval, words
            assertTrue(request, request.startsWith("GET /api/get_chapter.php?id=1&chapter=2"));
            // With no scrolls, pauses or interval recorded, the reading time is followed by three
            // zeros and then the word count.
            assertTrue(request, request.endsWith(readMs + "0" + "0" + "0" + ra.behaviorTracker.wordCount + " HTTP/1.1"));
        } finally {
            EndpointRouter.baseUrl = base;
        }
    }

    // ---- reader security ----

    @Test
    public void eachDetectorsFindingBlocksAndIsListedInTheWarning() throws Exception {
        ReaderActivity ra = open(1, 1);
        // Installing these packages gives the root and hook detectors something to find.
        for (String pkg : new String[]{"me.weishu.kernelsu", "org.lsposed.manager"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            Shadows.shadowOf(ra.getPackageManager()).installPackage(info);
        }
        // The debuggable flag makes the debugger check report.
        ra.getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        // the first load stops at the session before its check, so the check onResume launches is run here;
        // Robolectric has no sensors and no radio version, so the emulator check finds those missing
        recheck(ra);
        String warning = warning();
        assertTrue(warning, warning.contains("设备已 Root"));
        assertTrue(warning, warning.contains("检测到应用注入或修改工具"));
        assertTrue(warning, warning.contains("检测到调试工具正在连接 APP"));
        assertTrue(warning, warning.contains("检测到云手机或模拟器环境"));
        // The detectors' findings are also kept in the shared state, which is marked unsafe.
        assertFalse(SecurityMonitor.state.environmentSafe);
        assertTrue(SecurityMonitor.state.rootDetected && SecurityMonitor.state.hookDetected && SecurityMonitor.state.debuggerDetected);
    }

    @Test
    public void theSigningCertificateMismatchBlocksReading() {
        ActivityController<ReaderActivity> c = controller(1, 1, false);
        ReaderActivity ra = c.get();
        // NovelApp's own verdict: Robolectric's package is not signed with the official certificate
        assertTrue(integrity.LoginNavigator.integrityBlocked);
        ra.secureModeEnabled = true; // as ChapterLoadRunnable sets it for a protected chapter, so onResume checks again
        // Pausing and resuming runs the check onResume starts for a protected chapter.
        c.pause().resume();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(warning(), warning().contains("当前安装包不是完整的官方版本"));
        assertFalse(SecurityMonitor.state.integrityValid);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the warning finishes the reader.
        assertTrue(ra.isFinishing());
    }

    @Test
    public void aCheckThatOutlastsTheTimeoutBlocks() throws Exception {
        ReaderActivity ra = open(1, 1);
        RootDetector root = ra.environmentChecker.settings;
        // The original checker is kept so the replacement can hand every lookup on to it.
        FileChecker files = root.fileChecker;
        AtomicBoolean first = new AtomicBoolean(true);
        // the root check's first file lookup answers after the 15 s limit (ReaderActivity.checkTimeoutMs)
        java.lang.reflect.Field field = RootDetector.class.getField("fileChecker");
        field.setAccessible(true);
        field.set(root, new FileChecker() {
            public boolean exists(String path) {
                // getAndSet makes only the very first lookup sleep; all later ones go straight
                // through.
                if (first.getAndSet(false)) {
                    try {
                        // 15.5 s is half a second past the 15 s limit, so the check misses it.
                        Thread.sleep(15_500);
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
                // Results come from the original checker, so only the timing changes.
                return files.exists(path);
            }

            public String readText(String path) {
                return files.readText(path);
            }
        });
        recheck(ra); // onResume's check, as above
        assertTrue(warning(), warning().contains("设备安全检查未能及时完成"));
    }

    @Test
    public void aScreenCaptureHidesTheTextAndClosesTheReader() {
        ReaderActivity ra = open(1, 1);
        // behind the session block: text goes to showChapterText as ChapterContentLoader hands it on
        ra.showChapterText(PAGE, PAGE.length(), PAGE.length(), null, false, true);
        // Losing focus with secure mode on makes updatePrivacyShield cover the text.
        ra.onWindowFocusChanged(false);
        ra.secureModeEnabled = true;
        ra.updatePrivacyShield();
        assertEquals(View.VISIBLE, ra.binding.privacyShield.getVisibility());
        // the API 34 screenshot callback reports through the guard's reporter (ReaderCallback 0)
        ra.screenCaptureDetector.reporter.j(CaptureEvent.SCREENSHOT);
        ShadowLooper.idleMainLooper();
        // A capture cancels pending loads, hides the whole layout and finishes the reader.
        assertFalse(ra.hasPendingLoads());
        assertEquals(View.INVISIBLE, ra.binding.root.getVisibility());
        assertTrue(ra.isFinishing());
    }

    @Test
    public void aPageRendersThroughTextPagerAndSecureTextView() {
        ReaderActivity ra = open(1, 1);
        // behind the session block: text the test gives goes to showChapterText as ChapterContentLoader hands it on
        ra.showChapterText(PAGE, PAGE.length(), PAGE.length(), null, false, true);
        ShadowLooper.idleMainLooper();
        View content = ra.binding.tvContent;
        // The page is on screen even though the view returns no text.
        assertEquals("", ra.binding.tvContent.getSecureText()); // never handed out as text
        // PAGE splits into more than one shard entry.
        assertTrue(ra.shardManager.entries.size() > 1);
        // A 400-pixel-high strip of the content view, as wide as the view.
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), 400, Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        int inked = 0;
        // Every other pixel in each direction is sampled, a quarter of the strip; any non-zero
        // alpha counts as ink, and more than 100 inked samples means text was drawn.
        for (int y = 0; y < 400; y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                inked += (bitmap.getPixel(x, y) >>> 24) != 0 ? 1 : 0;
            }
        }
        assertTrue(inked > 100);
        ra.secureModeEnabled = true; // a protected chapter: the pages go to SecureReaderSurfaceView as tiles
        ra.showChapterText(PAGE, PAGE.length(), PAGE.length(), null, false, true);
        // Gives the tile plan time to be built off the main thread.
        Wait.settle(300);
        // Robolectric never creates the surface (no surfaceCreated, no EGL), so the GL upload stops after the tile plan
        assertFalse(ra.binding.secureContentSurface.requestedTiles.isEmpty());
        assertFalse(ra.binding.secureContentSurface.surfaceReady);
    }
}
