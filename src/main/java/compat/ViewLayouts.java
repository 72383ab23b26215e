// Library name: androidx.core.view.ViewCompat (alias of m0.h0_2).
package compat;

import android.view.View;

public class ViewLayouts extends m0.h0_2 {
    protected ViewLayouts() {
    }

    public static boolean isLaidOut(View view) {
        return c(view);
    }
}
