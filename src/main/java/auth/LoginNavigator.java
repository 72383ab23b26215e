/*
 * Adds nothing of its own. The protected constructor leaves creation to subclasses.
 */
package auth;

/** The LoginNavigator name the login-prompt callers use; openLogin and the rest come from integrity.LoginNavigator. */
public class LoginNavigator extends integrity.LoginNavigator {
    protected LoginNavigator() {
    }
}
