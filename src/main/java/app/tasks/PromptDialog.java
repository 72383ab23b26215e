// Library name: androidx.appcompat.app.AlertDialog (alias of f.m_2). The AlertDialog names form one chain (f.m_2 <- app.tasks.AppDialog <- ActionDialog <- OptionDialog <- PromptDialog <- dialog.AppDialog <- network.TaskDialog <- dialogs.TaskDialog <- compat.AppDialog), so a dialog made as compat.AppDialog can be passed as any of them.
package app.tasks;

import android.content.Context;

/**
 * Adds no members. Its constructors pass straight up the chain, so a PromptDialog can be used
 * wherever an OptionDialog, an ActionDialog or a DialogInterface is expected.
 */
public class PromptDialog extends app.tasks.OptionDialog {
    public PromptDialog(Context context) {
        super(context);
    }

    public PromptDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
