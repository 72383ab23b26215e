// Library name: androidx.core.view.ViewCompat (alias of m0.h0_2).
package viewsupport;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

public class InsetsListeners extends m0.h0_2 {
    protected InsetsListeners() {
    }

    /** setOnApplyWindowInsetsListener */
    public static void setListener(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
