/*
 * Reads and writes app settings and session data in three SharedPreferences stores: the private
 * novel_app file, the novel_reading_progress file and the auth store from NovelApp.authPrefs. The
 * first two are opened through NovelApp.instance on each access. Instances carry a kind number
 * that getService maps to a JCA engine, and they also create and empty lists through
 * CollectionFactory and Clearable. logout saves the reader and theme settings, cancels queued and
 * running network calls, drops cookies and caches, clears the novel_app and auth stores, then
 * writes the kept values back. Pending recharge order ids live in one comma-separated string that
 * get and remove normalize under the instance lock.
 */
package app.prefs;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatDelegate;

import http.CallDispatcher;

import com.teltavik.app.NovelApp;
import com.teltavik.app.model.Money;
import com.teltavik.app.network.BookRepository;
import com.teltavik.app.network.ChapterCache;
import com.teltavik.app.ui.BanActivity;

import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import kotlin.text.Charsets;
import text.InputValidator;
import text.StringHelper;

import app.reader2.SecureTextBuffer;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import util.ListCopier;

import session.SessionResettable;

import calls.ActiveCall;
import calls.ActiveTask;

public final class AppPreferences implements CollectionFactory, Clearable, SessionResettable {

    /**
     * Engine selector read by getService; the no-arg constructor sets 2, and the two-int
     * constructor keeps 15 to 29 or uses 14.
     */
    public int kind;

    public AppPreferences(int i) {
        this.kind = i;
    }

    // kind selects which JCA engine type is created
    public final Object getService(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Kinds 7 to 12 give Cipher, KeyAgreement, KeyFactory, KeyPairGenerator, Mac and
        // MessageDigest; any other kind, such as 2 from the no-arg constructor, falls to
        // Signature. A null provider searches the installed providers, otherwise only the given
        // one is asked, and an unknown algorithm throws NoSuchAlgorithmException.
        switch (this.kind) {
            case 7:
                return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
            case 8:
                return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
            case 9:
                return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
            case 10:
                return provider == null ? KeyPairGenerator.getInstance(algorithm) : KeyPairGenerator.getInstance(algorithm, provider);
            case 11:
                return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
            case 12:
                return provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
            default:
                return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
        }
    }


    /**
     * Only the exact strings "light" and "dark" force a mode; "auto" or any other value follows
     * the system setting.
     */
    public static void applyTheme(String str) {
        Intrinsics.checkNotNullParameter(str, "theme");
        if (Intrinsics.areEqual(str, "light")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (Intrinsics.areEqual(str, "dark")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    /**
     * Paired with create so an instance can supply and reset list objects; an argument that is not
     * a List fails the cast with ClassCastException.
     */
    @Override
    public final void clear2(Object obj) {
        ((List) obj).clear();
    }

    @Override
    public final Object create() {
        return new ArrayList();
    }

    /**
     * Falls back to "auto", which applyTheme treats as following the system.
     */
    public static String getAppTheme() {
        String string = getPrefs().getString("app_theme", "auto");
        return string == null ? "auto" : string;
    }

    /**
     * Kotlin lazy: SecurePrefsProvider runs once, on the first getValue, and later calls return
     * the same object.
     */
    private static final kotlin.Lazy securePrefs = kotlin.LazyKt.lazy(app.core.SecurePrefsProvider.INSTANCE);

    /**
     * The encrypted prefs file novel_app_secure, opened on first use; NovelApp.authPrefs stands for
     * it.
     */
    public final Object getValue() {
        return securePrefs.getValue();
    }

    /**
     * Holds the saved token and email; logout clears this store apart from the remember-email
     * choice.
     */
    public static SharedPreferences getAuthPrefs() {
        return (SharedPreferences) NovelApp.authPrefs.getValue();
    }

    /**
     * Stored as whole cents; a missing key gives 0 and a negative stored value also reads as 0.
     */
    public static long getUserBalance() {
        return RangesKt.coerceAtLeast(getPrefs().getLong("user_balance_cents", 0L), 0L);
    }

    /** Key part of per-user prefs such as last_known_published_chapter_<user>_<book>. */
    public static String currentUserKey() {
        // A missing user_id reads as 0, so the key part becomes "0".
        return String.valueOf(getUserId());
    }

    public static int getUserId() {
        return getPrefs().getInt("user_id", 0);
    }

    public static String getUserNickname() {
        String string = getPrefs().getString("user_nickname", "");
        return string == null ? "" : string;
    }

    public static String getUserRole() {
        String string = getPrefs().getString("user_role", "user");
        return string == null ? "user" : string;
    }

    public static boolean isLoggedIn() {
        return getPrefs().getBoolean("is_logged_in", false);
    }

    /**
     * Opens the private novel_app file on each call; while NovelApp.instance is still null the
     * Kotlin helper throws UninitializedPropertyAccessException naming instance, so nothing can be
     * read before the app object is set.
     */
    public static android.content.SharedPreferences getPrefs() {
        android.content.Context context = NovelApp.instance;
        if (context != null) {
            android.content.SharedPreferences sharedPreferences = context.getSharedPreferences("novel_app", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            return sharedPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }

    public AppPreferences() {
        this(2);
    }

    // XOR-masks the UTF-8 bytes with a random pad and wipes the plain copy
    public static SecureTextBuffer maskText(String plainText) {
        Intrinsics.checkNotNullParameter(plainText, "plainText");
        byte[] bytes = plainText.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        byte[] mask = new byte[bytes.length];
        SecureTextBuffer.RANDOM.nextBytes(mask);
        byte[] masked = new byte[bytes.length];
        int length = bytes.length;
        // Both arrays share one length, so each byte is recoverable as masked[i] ^ mask[i].
        for (int i = 0; i < length; i++) {
            masked[i] = (byte) (bytes[i] ^ mask[i]);
        }
        // Zeroes the encoded copy made above; the masked and mask arrays pass to SecureTextBuffer.
        Arrays.fill(bytes, (byte) 0);
        // The length passed is the String's char count, not the byte count: "é" is 2 UTF-8 bytes
        // but length 1.
        return new SecureTextBuffer(masked, mask, plainText.length(), StringHelper.isBlank(plainText));
    }

    public static final void clearLogoutReason() {
        // commit writes synchronously, so the removal is stored before the method returns.
        getPrefs().edit().remove("pending_logout_reason").commit();
    }

    /**
     * 20 when the user never set a size; logout carries this value across its clear.
     */
    public static final int getReaderFontSize() {
        return getPrefs().getInt("reader_font_size", 20);
    }

    public static final String getReaderFontWeight() {
        String string = getPrefs().getString("reader_font_weight", "normal");
        return string == null ? "normal" : string;
    }

    /**
     * A separate file from novel_app, so logout's clear() calls leave saved reading positions in
     * place.
     */
    public static final android.content.SharedPreferences getReadingPrefs() {
        android.content.Context context = NovelApp.instance;
        if (context != null) {
            android.content.SharedPreferences sharedPreferences = context.getSharedPreferences("novel_reading_progress", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            return sharedPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }

    public static final String getSavedAuthToken() {
        // Kept in the auth store, which logout clears, so the token reads as empty afterwards.
        String string = getAuthPrefs().getString("saved_auth_token", "");
        return string == null ? "" : string;
    }

    public static final int getSavedChapter(int i) {
        // Missing keys give 0 and negative stored chapters are raised to 0.
        int chapter = getReadingPrefs().getInt(readingKey(i, "chapter"), 0);
        return chapter >= 0 ? chapter : 0;
    }

    // Clears session state while keeping reader and theme settings
    public static final void logout() {
        // Every kept setting is read before anything is cleared, because the clear() calls below
        // would erase them before they could be written back.
        int readerFontSize = getReaderFontSize();
        String string = getPrefs().getString("reader_theme", "white");
        if (string == null) {
            string = "white";
        }
        String str = string;
        String readerFontWeight = getReaderFontWeight();
        String appTheme = getAppTheme();
        boolean z = getPrefs().getBoolean("chapter_catalog_descending", false);
        // remember_email defaults to true; the saved email is carried over only when it is set,
        // otherwise it stays an empty string and is not rewritten.
        boolean z2 = getAuthPrefs().getBoolean("remember_email", true);
        String string2 = z2 ? getAuthPrefs().getString("saved_email", "") : null;
        if (string2 == null) {
            string2 = "";
        }
        // Cancels ready and running async calls through each call's task, and running sync tasks,
        // walking all three queues in one pass while holding the dispatcher's monitor.
        CallDispatcher dispatcher = BookRepository.apiClient.dispatcher;
        synchronized (dispatcher) {
            for (ActiveCall call : (ArrayDeque<ActiveCall>) (ArrayDeque) dispatcher.readyCalls) {
                call.task.cancel();
            }
            for (ActiveCall call : (ArrayDeque<ActiveCall>) (ArrayDeque) dispatcher.runningCalls) {
                call.task.cancel();
            }
            for (ActiveTask task : (ArrayDeque<ActiveTask>) (ArrayDeque) dispatcher.runningSyncCalls) {
                task.cancel();
            }
        }
        // Drops WebView cookies with no completion callback, then flushes the cookie store.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        BookRepository repository = BookRepository.instance;
        // Clears the HTTP cookie jar, the repository's session data, the chapter cache and the map
        // held in BookRepository.mutex, the last under its own lock.
        BookRepository.cookieJar.clearCookies();
        repository.clearAllSessionArtifacts();
        ChapterCache.INSTANCE.clear();
        AbstractMap memoryCache = BookRepository.mutex;
        synchronized (memoryCache) {
            memoryCache.clear();
        }
        // Wipes the auth store, which removes saved_auth_token, then restores remember_email and,
        // when it is true, the saved email, in one commit.
        android.content.SharedPreferences.Editor putBoolean = getAuthPrefs().edit().clear().putBoolean("remember_email", z2);
        if (z2) {
            putBoolean.putString("saved_email", string2);
        }
        putBoolean.commit();
        // novel_app is cleared in its own commit, then the kept reader and theme values and
        // is_logged_in=false are written in a second one.
        getPrefs().edit().clear().commit();
        getPrefs().edit().putBoolean("is_logged_in", false).putInt("reader_font_size", readerFontSize).putString("reader_theme", str).putString("reader_font_weight", readerFontWeight).putString("app_theme", appTheme).putBoolean("chapter_catalog_descending", z).commit();
    }

    /**
     * Example: readingKey(42, "chapter") gives "reading_chapter_42".
     */
    public static final String readingKey(int i, String str) {
        return "reading_" + str + "_" + i;
    }

    public static final void saveReadingProgress(int i, int i2, int i3, int i4, int i5, String str) {
        Intrinsics.checkNotNullParameter(str, "shardRevision");
        // Nothing is saved unless both the first id and the chapter are positive.
        if (i <= 0 || i2 <= 0) {
            return;
        }
        // Scroll and shard are raised to at least 0 and the text offset to at least -1; e.g. (5,
        // 3, -10, 2, -7, "r") stores chapter 3, scroll 0, shard 2, text_offset -1 and revision "r"
        // under keys ending in _5; apply writes in the background.
        getReadingPrefs().edit().putInt(readingKey(i, "chapter"), i2).putInt(readingKey(i, "scroll"), i3 < 0 ? 0 : i3).putInt(readingKey(i, "shard"), i4 < 0 ? 0 : i4).putInt(readingKey(i, "text_offset"), i5 < -1 ? -1 : i5).putString(readingKey(i, "shard_revision"), str).apply();
    }

    public static final void setAppTheme(String str) {
        // Saves with apply, then sets the night mode right away.
        getPrefs().edit().putString("app_theme", str).apply();
        applyTheme(str);
    }

    public static final void setLoggedIn(boolean z) {
        // commit, unlike the apply used by most setters here, writes before returning.
        getPrefs().edit().putBoolean("is_logged_in", z).commit();
    }

    public static final void setReaderTheme(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        getPrefs().edit().putString("reader_theme", str).apply();
    }

    public static final void setSavedAuthToken(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        // Token and email go to the auth store with a synchronous commit.
        getAuthPrefs().edit().putString("saved_auth_token", str).commit();
    }

    public static final void setSavedEmail(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        getAuthPrefs().edit().putString("saved_email", str).commit();
    }

    public static final void setUserId(int i) {
        // apply writes in the background, while reads in this process see the new id at once.
        getPrefs().edit().putInt("user_id", i).apply();
    }

    public static final void setUserNickname(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        getPrefs().edit().putString("user_nickname", str).apply();
    }

    public static final void setUserRole(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        getPrefs().edit().putString("user_role", str).apply();
    }

    // Valid, distinct order ids from the stored comma-separated list, at most five
    public final synchronized List getPendingRechargeOrders() {
        // A missing key gives an empty string, so the split yields one empty part.
        String string = getPrefs().getString("pending_recharge_orders", "");
        if (string == null) {
            string = "";
        }
        Iterable parts = (Iterable) StringHelper.split(string, new char[]{','});
        ArrayList arrayList = new ArrayList(ListCopier.collectionSizeOrDefault(parts));
        for (String part : (Iterable<String>) parts) {
            arrayList.add(StringHelper.trim(part).toString());
        }
        // Only trimmed parts that NovelApp.tokenPattern matches are kept.
        InputValidator inputValidator = NovelApp.tokenPattern;
        ArrayList arrayList2 = new ArrayList();
        for (Object next : arrayList) {
            if (inputValidator.matches((CharSequence) next)) {
                arrayList2.add(next);
            }
        }
        // distinct keeps the first occurrence, then take caps the list at five; e.g. "a, b ,a"
        // gives [a, b] when a and b match the pattern.
        return CollectionsKt.take(CollectionsKt.distinct(CollectionsKt.toList(arrayList2)), 5);
    }

    /**
     * Runs the same normalization as getPendingRechargeOrders, so ids that fail the pattern,
     * repeats and ids past the fifth are dropped from storage along with every copy of the given
     * id; the instance lock is reentrant, so the nested synchronized call does not block.
     */
    public final synchronized void removePendingRechargeOrder(String str) {
        ArrayList remaining = new ArrayList();
        for (Object order : getPendingRechargeOrders()) {
            if (!Intrinsics.areEqual((String) order, str)) {
                remaining.add(order);
            }
        }
        android.content.SharedPreferences.Editor editor = getPrefs().edit();
        // An empty result deletes the key instead of storing an empty string.
        if (remaining.isEmpty()) {
            editor.remove("pending_recharge_orders");
        } else {
            // A limit of -1 means no truncation, so the "..." marker is never appended.
            editor.putString("pending_recharge_orders", CollectionsKt.joinToString(remaining, ",", "", "", -1, "...", null));
        }
        editor.commit();
    }

    public static final void setBookshelfState(int i, boolean z) {
        // Stored only for a logged-in user with a positive id and a positive book id; e.g. user 7
        // and book 12 write bookshelf_state_7_12.
        if (isLoggedIn() && getUserId() > 0 && i > 0) {
            getPrefs().edit().putBoolean("bookshelf_state_" + getUserId() + "_" + i, z).apply();
        }
    }

    public static final void setPendingLogoutReason(String str) {
        Intrinsics.checkNotNullParameter(str, "logoutReason");
        // Blank reasons are ignored and leave any earlier reason in place.
        if (StringHelper.isBlank(str)) {
            return;
        }
        getPrefs().edit().putString("pending_logout_reason", str).commit();
    }

    public static final void setUserBalance(double d3) {
        // Money.toCents converts the amount, and results below 0 are stored as 0.
        getPrefs().edit().putLong("user_balance_cents", RangesKt.coerceAtLeast(Money.INSTANCE.toCents(d3), 0L)).apply();
    }

    public static final void startBanActivity(android.content.ContextWrapper contextWrapper, String str, String str2) {
        Intrinsics.checkNotNullParameter(contextWrapper, "context");
        Intrinsics.checkNotNullParameter(str, "reason");
        Intrinsics.checkNotNullParameter(str2, "time");
        // Starts BanActivity with the reason and time as the ban_reason and ban_time extras.
        Intent intent = new Intent(contextWrapper, BanActivity.class);
        intent.putExtra("ban_reason", str);
        intent.putExtra("ban_time", str2);
        intent.setFlags(268468224);
        contextWrapper.startActivity(intent);
    }

    // Kinds outside 15..29 fall back to 14
    public AppPreferences(int i, int i_2) {
        // E.g. (3, x) gives kind 14 and (20, x) keeps 20; every kind this constructor can set
        // reaches the Signature default in getService.
        this.kind = (i < 15 || i > 29) ? 14 : i;
    }
}
