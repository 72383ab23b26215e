// Library name: androidx.core.view.ViewCompat (alias of app.view.ViewRegistry).
package compat;

import java.util.WeakHashMap;

/**
 * Adds the cache name over the inherited static map; WeakHashMap holds keys weakly, so an entry
 * goes once its key is collected.
 */
public class ViewStates extends app.view.ViewRegistry {
    /** the same static as ViewRegistry.views, read under another name */
    public static final WeakHashMap cache = views;

    protected ViewStates() {
    }
}
