// Library name: androidx.core.view.ViewCompat (getTransitionName) under an invented name; hands on to it.
package app.view;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewNames {
    protected ViewNames() {
    }

    /** ViewCompat.getTransitionName */
    public static String nameOf(View view) {
        return ViewCompat.getTransitionName(view);
    }
}
