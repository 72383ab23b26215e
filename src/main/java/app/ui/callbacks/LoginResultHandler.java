/*
 * Two-argument callback for the login screen that moves its result onto the UI thread. Mode 0
 * takes a reason and a time as Strings and posts RunnableTask variant 7. Any other mode takes a
 * Boolean success flag and a message and posts LoginMessageTask variant 1.
 */
package app.ui.callbacks;

import com.teltavik.app.ui.LoginActivity;

import auth.LoginMessageTask;
import app.emoji.RunnableTask;

public final class LoginResultHandler extends kotlin.jvm.internal.Lambda implements g6.p_2 {
    public final LoginActivity activity;
    public final int mode;

    public LoginResultHandler(LoginActivity loginActivity, int mode) {
        super(2);
        this.mode = mode;
        this.activity = loginActivity;
    }

    @Override
    public final Object h(Object first, Object second) {
        switch (this.mode) {
            case 0: {
                // Both arguments are cast to String, so a value of another type fails before
                // anything is posted.
                String reason = (String) first;
                String time = (String) second;
                v5.s_2.i(reason, "reason");
                v5.s_2.i(time, "time");
                this.activity.runOnUiThread(new RunnableTask(this.activity, reason, time, 7));
                return u5.i_2.a;
            }
            default: {
                // Unboxing fails on a null or non-Boolean first argument.
                boolean success = (Boolean) first;
                String message = (String) second;
                v5.s_2.i(message, "message");
                this.activity.runOnUiThread(new LoginMessageTask(this.activity, message, success, 1));
                return u5.i_2.a;
            }
        }
    }
}
