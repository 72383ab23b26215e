// Library name: androidx.core.view.OnApplyWindowInsetsListener under its obfuscated name; sub-interface.
package m0;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface t_2 extends OnApplyWindowInsetsListener {
    /** onApplyWindowInsets */
    i2_2 q(View view, i2_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // An insets object that is already an i2_2 is passed on as it is; any other is wrapped.
        // The result of q goes back to the platform as the applied insets.
        return q(view, insets instanceof i2_2 ? (i2_2) insets : new i2_2(insets));
    }
}
