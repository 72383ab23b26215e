// Library name: androidx.core.view.ViewCompat (alias of m0.h0_2).
package viewsupport;

import android.view.View;

import androidx.core.view.ViewCompat;

public class InsetsRequests extends m0.h0_2 {
    protected InsetsRequests() {
    }

    /** requestApplyInsets */
    public static void request(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
