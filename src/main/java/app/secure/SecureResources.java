// Library name: AGConnect (Huawei) SecurityResourcesReader internals, a library that is not served. Type only: it decodes nothing.
package app.secure;

import android.content.Context;

import app.crypto.DecryptHelper;

/**
 * Creates its DecryptHelper once, in the constructor, from the given context and name; the field
 * is final and is never replaced.
 */
public class SecureResources {
    public final DecryptHelper decrypter;

    public SecureResources(Context context, String name) {
        this.decrypter = new DecryptHelper(context, name, 0);
    }
}
