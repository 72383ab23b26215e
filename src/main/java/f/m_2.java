// Library name: androidx.appcompat.app.AlertDialog under its obfuscated name; a subclass of it (also an f.j0_2, the AppCompatDialog name).
package f;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Needs no method bodies for f.j0_2: dismiss and findViewById are already public on Dialog, which
 * AlertDialog extends.
 */
public class m_2 extends AlertDialog implements j0_2 {
    public m_2(Context context) {
        super(context);
    }

    public m_2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
