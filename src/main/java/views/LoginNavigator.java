// Library name: androidx.viewbinding.ViewBindings (alias of viewbind.ViewLookup).
package views;

import android.view.View;

public class LoginNavigator extends viewbind.ViewLookup {
    protected LoginNavigator() {
    }

    /** ViewBindings.findChildViewById */
    public static View findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
