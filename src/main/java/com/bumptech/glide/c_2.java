// Library name: R8 merge under an obfuscated name: androidx.work WorkSpecKt.generationalId (s), AGConnect's resource-name helper (c), and a static the app keeps its handshake fingerprint in (a_4).
package com.bumptech.glide;

import android.content.Context;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Three unrelated statics share this class; a_4 is the only state, one value per process, null
 * until something assigns it.
 */
public class c_2 {
    /** A static field R8 parked here; NovelSecurityClient stores the server fingerprint in it (app state). */
    public static String a_4;

    protected c_2() {
    }

    /** WorkSpecKt.generationalId */
    public static workspec.WorkId s(WorkSpec spec) {
        // Wraps the spec's generation-aware id, built from its id and generation, in a
        // workspec.WorkId.
        return new workspec.WorkId(WorkSpecKt.generationalId(spec));
    }

    /**
     * AGConnect config value lookup (AGConnect is not served): the string resource named
     * prefix + hex(SHA-256(key)) in the given package, or null when there is none.
     */
    public static String c(Context context, String packageName, String prefix, String key) {
        String name;
        try {
            // SHA-256 always yields 32 bytes, so the name is the prefix plus exactly 64 hex
            // characters; key is encoded as UTF-8 and must not be null.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(prefix);
            for (byte b : digest) {
                // Masking turns the signed byte into 0–255, so each prints as two lowercase
                // digits: byte -1 becomes 255, written ff, and 10 becomes 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            name = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        // getIdentifier returns 0 when packageName has no string resource of that name, which
        // becomes null instead of a getString exception.
        int id = context.getResources().getIdentifier(name, "string", packageName);
        return id == 0 ? null : context.getResources().getString(id);
    }
}
