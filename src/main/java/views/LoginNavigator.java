// Library name: androidx.viewbinding.ViewBindings (alias of viewbind.ViewLookup), beside the app's
// LoginNavigator members it inherits.
package views;

import android.view.View;

public class LoginNavigator extends integrity.LoginNavigator {
    protected LoginNavigator() {
    }

    /** ViewBindings.findChildViewById */
    public static View findChildViewById(View rootView, int id) {
        return viewbind.ViewLookup.findChildViewById(rootView, id);
    }

    /** ViewBindings.findChildViewById */
    public static View findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
