// Library name: AGConnect (Huawei) config-decrypt helper, a library that is not served. Type only: it decodes nothing.
package app.crypto;

import android.content.Context;

/**
 * Holds the context, name and mode given at construction. decryptor starts null and is public and
 * mutable, so only outside code can set it.
 */
public class DecryptHelper {
    /** The decryptor AGConnect would build; none exists here. */
    public interface Decryptor {
        String decrypt(String value, String defaultValue);
    }

    public final Context context;
    public final String name;
    public final int mode;
    public Decryptor decryptor;

    public DecryptHelper(Context context, String name, int mode) {
        this.context = context;
        this.name = name;
        this.mode = mode;
    }

    /** AGConnect is not served and no decoder is written, so there is no decryptor. */
    public Decryptor createDecryptor() {
        // Every call returns null and leaves the decryptor field as it was, so callers must handle
        // a null result.
        return null;
    }
}
