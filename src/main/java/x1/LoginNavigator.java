/*
 * Declares no members of its own, so everything it offers comes from update.UpdateDialogs; the
 * protected constructor limits creation to subclasses and this package.
 */
package x1;

/**
 * The LoginNavigator name of UpdateCheckRunnable, DialogDismissListener2 and others. The update
 * members (canNavigate, pendingInfo, showUpdateDialog, activeUpdateRef) come from
 * update.UpdateDialogs, the same R8-merged holder, which extends integrity.LoginNavigator.
 */
public class LoginNavigator extends update.UpdateDialogs {
    protected LoginNavigator() {
    }
}
