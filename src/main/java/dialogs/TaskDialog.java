// Library name: androidx.appcompat.app.AlertDialog (alias of f.m_2). The AlertDialog names form one chain (f.m_2 <- app.tasks.AppDialog <- ActionDialog <- OptionDialog <- PromptDialog <- dialog.AppDialog <- network.TaskDialog <- dialogs.TaskDialog <- compat.AppDialog), so a dialog made as compat.AppDialog can be passed as any of them.
package dialogs;

import android.content.Context;

/**
 * Joins the dialog chain below network.TaskDialog and adds TaskDialogBase, so instances pass
 * wherever f.j0_2 is required; dismiss and findViewById come from the inherited dialog.
 */
public class TaskDialog extends com.teltavik.app.network.TaskDialog implements TaskDialogBase {
    public TaskDialog(Context context) {
        super(context);
    }

    public TaskDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
