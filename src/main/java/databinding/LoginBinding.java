/*
 * Inflates the login screen and resolves its email and code fields, the remember-email checkbox,
 * the send-code and login buttons, and a close control held as a plain View. inflate passes a null
 * parent and never attaches, leaving the caller to install getRoot(). bind casts the given root to
 * LinearLayout and looks each id up once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.teltavik.app.R;

/** View binding of layout activity_login (LoginActivity). */
public final class LoginBinding {
    public final LinearLayout root;
    public final EditText emailInput;
    public final EditText codeInput;
    public final CheckBox rememberEmail;
    public final Button sendCodeButton;
    public final Button loginButton;
    public final View closeButton;

    private LoginBinding(LinearLayout root) {
        this.root = root;
        this.emailInput = root.findViewById(R.id.emailInput);
        this.codeInput = root.findViewById(R.id.codeInput);
        this.rememberEmail = root.findViewById(R.id.rememberEmail);
        this.sendCodeButton = root.findViewById(R.id.sendCodeButton);
        this.loginButton = root.findViewById(R.id.loginButton);
        this.closeButton = root.findViewById(R.id.closeButton);
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_login, null, false));
    }

    public static LoginBinding bind(View view) {
        // A root that is not a LinearLayout throws ClassCastException, and a missing id leaves its
        // field null.
        return new LoginBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
