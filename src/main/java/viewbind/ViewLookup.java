// Library name: androidx.viewbinding.ViewBindings (invented name). Hands on to x1.g0_2.v, its obfuscated name (androidx.viewbinding is not on the class path).
package viewbind;

import android.view.View;

public class ViewLookup {
    protected ViewLookup() {
    }

    /** ViewBindings.findChildViewById */
    public static View findChildViewById(View rootView, int id) {
        return x1.g0_2.v(rootView, id);
    }
}
