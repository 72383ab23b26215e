// Library name: androidx.appcompat.app.AlertDialog (alias of f.m_2). The AlertDialog names form one chain (f.m_2 <- app.tasks.AppDialog <- ActionDialog <- OptionDialog <- PromptDialog <- dialog.AppDialog <- network.TaskDialog <- dialogs.TaskDialog <- compat.AppDialog), so a dialog made as compat.AppDialog can be passed as any of them.
package app.tasks;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Adds nothing to AppDialog but the DialogInterface declaration. Both constructors forward their
 * arguments unchanged, so the theme id reaches f.m_2 exactly as given.
 */
public class ActionDialog extends app.tasks.AppDialog implements DialogInterface {
    public ActionDialog(Context context) {
        super(context);
    }

    public ActionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
