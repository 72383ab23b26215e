/*
 * Application subclass whose onCreate runs one-time housekeeping and wiring before any activity
 * starts. It deletes retired preference keys, cache files and a notification channel, then
 * migrates legacy login, reading and balance preferences into their newer stores. Next it checks
 * the signing certificate hash and hands the application context to the device key manager, the
 * endpoint router and the security client. The migration edits are all made on the main thread
 * before the background startup thread is started, so that thread begins after they are in place.
 */
package com.teltavik.app;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.teltavik.app.model.Money;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.security.DetectionResult;
import com.teltavik.app.security.ThreatLevel;

import app.reader2.DeviceKeyManager;
import app.reader2.KeyLevel;

import integrity.LoginNavigator;

import app.prefs.AppPreferences;

import app.core.ActivityLifecycleTracker;
import app.core.CoreTask;
import app.core.DialogCallback;
import app.core.TtsFileFilter;
import startup.IoDispatchers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class NovelApp extends Application {

    public static final AppPreferences authPrefs = new AppPreferences(14);

    /**
     * The pattern accepts only strings of 18 to 64 ASCII letters or digits, with nothing before or
     * after them.
     */
    public static final n6.g_2 tokenPattern = new n6.g_2("^[A-Za-z0-9]{18,64}$");
    public static final u5.f_2 ioScope = u5.b_2.T(IoDispatchers.IO);
    /**
     * Null until onCreate runs; it is assigned there before any other step.
     */
    public static NovelApp instance;
    public long lastActiveAt;

    public int launchCount;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;

        // Remove retired TTS prefs
        AppPreferences.getPrefs()
                .edit()
                .remove("reader_tts_rate")
                .remove("reader_cloud_tts_enabled")
                .apply();

        // 清理可能残留的缓存文件
        File[] staleFiles = getCacheDir().listFiles(new TtsFileFilter());
        // listFiles returns null when the cache directory cannot be listed, so the loop is skipped
        // then.
        if (staleFiles != null)
            for (File staleFile : staleFiles) {
                // Each deletion is guarded separately, so one throwing file does not stop the
                // others from being removed; a false return from delete is not checked.
                try {
                    staleFile.delete();
                } catch (Throwable th) {
                    f2.f_2.s(th);
                }
            }

        // getSystemService can return null, so the channel is deleted only when a manager is
        // available.
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null)
            manager.deleteNotificationChannel("reader_tts");

        SharedPreferences legacyPrefs = getSharedPreferences("novel_app", Context.MODE_PRIVATE);
        // remember_email keeps its current value if present; otherwise it takes the old
        // remember_password_login flag, defaulting to true when neither exists. The old flag and
        // saved_password are dropped in the same synchronous commit.
        AppPreferences.getAuthPrefs()
                .edit()
                .putBoolean(
                        "remember_email",
                        AppPreferences.getAuthPrefs().getBoolean("remember_email",
                                AppPreferences.getAuthPrefs().getBoolean("remember_password_login", true)))
                .remove("remember_password_login")
                .remove("saved_password")
                .commit();
        legacyPrefs.edit().remove("saved_password").commit();
        String heartbeatKey = legacyPrefs.getString("heartbeat_key", null);
        Pattern daKeyPattern = Pattern.compile(
                "^\\d{4}-\\d{2}-\\d{2}\\|(u:\\d+|h:[0-9a-f]{24}|guest)$");
        // A null key is left alone; a present key is kept only if it has a four-two-two digit
        // dash-separated prefix, a bar, and then u: with digits, h: with exactly 24 lowercase hex
        // digits, or guest. For example, a suffix of u:42 is kept, while a suffix of user causes
        // removal.
        if (heartbeatKey != null && !daKeyPattern.matcher(heartbeatKey).matches()) {
            legacyPrefs.edit().remove("heartbeat_key").commit();
        }

        String oldEmail = legacyPrefs.getString("saved_email", null);
        // Only a non-empty legacy email is moved; an empty string stays in the legacy store
        // untouched.
        if (oldEmail != null && oldEmail.length() > 0) {
            AppPreferences.getAuthPrefs().edit().putString("saved_email", oldEmail).apply();
            legacyPrefs.edit().remove("saved_email").apply();
        }

        // Move reading_* entries into the reading prefs
        Map<String, ?> all = AppPreferences.getPrefs().getAll();
        v5.s_2.h(all, "getAll(...)");
        // Matching entries are gathered into a separate ordered map first, so the source
        // preferences are not edited while their getAll snapshot is being walked.
        Map<String, Object> entries = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            v5.s_2.f(key);
            // Only keys passing the n6.n_2.h0 test against "reading_" are collected for the move.
            if (n6.n_2.h0(key, "reading_", false)) {
                entries.put(entry.getKey(), entry.getValue());
            }
        }
        if (!entries.isEmpty()) {
            SharedPreferences.Editor readingEditor = AppPreferences.getReadingPrefs().edit();
            for (Map.Entry<String, Object> entry : entries.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // Each value is written back with the editor method for its runtime type, so an
                // Integer stays an int, a Long stays a long, and so on.
                if (value instanceof Integer) {
                    readingEditor.putInt(key, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    readingEditor.putLong(key, ((Number) value).longValue());
                } else if (value instanceof Float) {
                    readingEditor.putFloat(key, ((Number) value).floatValue());
                } else if (value instanceof Boolean) {
                    readingEditor.putBoolean(key, (Boolean) value);
                } else if (value instanceof String) {
                    readingEditor.putString(key, (String) value);
                } else if (value instanceof Set) {
                    readingEditor.putStringSet(key, value instanceof Set ? (Set<String>) value : null);
                }
            }
            // commit is synchronous; the old keys are removed only when it reports success, so a
            // failed write leaves the originals in place for the next launch to retry.
            boolean migrated = readingEditor.commit();
            if (migrated) {
                SharedPreferences.Editor authEditor = AppPreferences.getPrefs().edit();
                for (String key : entries.keySet()) {
                    authEditor.remove(key);
                }
                authEditor.apply();
            }
        }

        // Convert the old float balance to cents
        if (!AppPreferences.getPrefs().contains("user_balance_cents")) {
            AppPreferences.getPrefs().edit()
                    .putLong("user_balance_cents",
                            Money.INSTANCE.toCents(AppPreferences.getPrefs().getFloat("user_balance", 0.0F)))
                    .remove("user_balance").apply();
        }

        // Compare the signing certificate with the expected release hash.
        String expectedHash = "03adb49c4ab37477b7a964ef09b89b9daf2625bbe6296e53bb1ef1146c6ac959"
                .toLowerCase(Locale.ROOT);
        v5.s_2.h(expectedHash, "toLowerCase(...)");
        String actualHash = LoginNavigator.getSigningCertHash(this);
        // Three outcomes: a "not configured" reason when n6.n_2.U holds for the expected hash, a
        // mismatch reason when n6.n_2.N of the actual and expected hashes does not hold, and an
        // empty list otherwise.
        ArrayList integrityReasons = n6.n_2.U(expectedHash)
                ? o6.x_2.k(new String[]{"Release signing certificate identity is not configured"})
                : !n6.n_2.N(actualHash, expectedHash)
                ? o6.x_2.k(new String[]{"Certificate hash mismatch"})
                : new ArrayList<>();
        // Only a non-empty reason list sets the blocked flag and result; nothing here ever sets
        // the flag back to false.
        if (!integrityReasons.isEmpty()) {
            LoginNavigator.integrityBlocked = true;
            LoginNavigator.integrityResult = new DetectionResult("integrity", ThreatLevel.BLOCKED, integrityReasons);
        }
        // Initialize the device key state.
        synchronized (DeviceKeyManager.INSTANCE) {
            DeviceKeyManager.appContext = getApplicationContext();
            if (DeviceKeyManager.getKeyLevel() != KeyLevel.NONE) {
                DeviceKeyManager.getDeviceFingerprint();
                DeviceKeyManager.getPublicKeyBase64();
            }
        }

        // Set app context for endpoint router
        Object endpointLock = EndpointRouter.lock;
        EndpointRouter.appContext = getApplicationContext();

        // Listener invoked when the account is reported as banned
        NovelSecurityClient apiClient = NovelSecurityClient.instance;
        // SessionRefreshLambda calls this listener with a ban reason and ban time when a session
        // refresh reports the account as banned.
        NovelSecurityClient.banListener = new DialogCallback(this, 0);

        // Run startup work on a background thread
        new Thread(new CoreTask(0)).start();

        // Apply saved theme
        AppPreferences.applyTheme(AppPreferences.getAppTheme());

        // Register activity lifecycle callbacks
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }
}
