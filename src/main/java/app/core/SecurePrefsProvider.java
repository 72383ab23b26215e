/*
 * Builds an encrypted SharedPreferences named "novel_app_secure" for NovelApp.instance, protected
 * by an AES256_GCM master key, and returns it from a no-argument invoke. Every call builds a new
 * key object and a new preferences instance, and nothing is cached here. NovelApp.instance must be
 * set before the first call.
 */
package app.core;

import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.teltavik.app.NovelApp;

import functions.MemoryCallback;

import kotlin.jvm.internal.Lambda;

import runtime.Intrinsics;

public final class SecurePrefsProvider extends Lambda implements MemoryCallback {
    public static final SecurePrefsProvider INSTANCE = new SecurePrefsProvider(0);

    public SecurePrefsProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        try {
            MasterKey key = new MasterKey.Builder(NovelApp.instance)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();
            Intrinsics.checkNotNullExpressionValue(key, "build(...)");
            NovelApp app = NovelApp.instance;
            // Key names use deterministic AES256_SIV, so the same name always maps to the same
            // stored entry and can be looked up. Values use AES256_GCM.
            SharedPreferences p = EncryptedSharedPreferences.create(
                    app,
                    "novel_app_secure",
                    key,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            Intrinsics.checkNotNullExpressionValue(p, "create(...)");
            return p;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets a checked or unchecked Throwable leave invoke exactly as it was
        // caught.
        throw (T) thrown;
    }
}
