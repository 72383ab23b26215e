// Library name: androidx.core.view.ViewCompat (alias of m0.h0_2).
package app.view;

import java.util.WeakHashMap;

/**
 * Adds only the views map to the superclass. A WeakHashMap holds its keys weakly, so no view stays
 * alive just for being a key.
 */
public class ViewRegistry extends m0.h0_2 {
    /**
     * sViewPropertyAnimatorMap (private in ViewCompat). The app only reads it into an unused
     * local, the class-initialisation side effect R8 left behind.
     */
    public static final WeakHashMap views = new WeakHashMap();

    protected ViewRegistry() {
    }
}
