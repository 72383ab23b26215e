// Library name: androidx.core.view.ViewCompat under its obfuscated name; hands on to it.
package m0;

import android.view.View;

import androidx.core.view.ViewCompat;

public class h0_2 {
    protected h0_2() {
    }

    /** isLaidOut */
    public static boolean c(View view) {
        // Returns true once the view has gone through at least one layout since it was last
        // attached or detached.
        return ViewCompat.isLaidOut(view);
    }
}
