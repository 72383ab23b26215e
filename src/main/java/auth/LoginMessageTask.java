/*
 * Reports the result of a send-code request on the login screen. It shows the message as a toast.
 * On success it restarts the countdown on the send-code button; otherwise it re-enables the button
 * with its label reset.
 */
package auth;

import android.widget.Toast;

import app.ui.callbacks.LoginCountdownTimer;
import com.teltavik.app.ui.LoginActivity;

/**
 * R8-merged UI Runnable (activity, message, success, kind). Kind 1 shows the send-code result:
 * on success the 60 s countdown starts on the button, otherwise the button is enabled again.
 */
public final class LoginMessageTask implements Runnable {
    public final LoginActivity activity;
    public final String message;
    public final boolean success;
    public final int kind;

    public LoginMessageTask(LoginActivity activity, String message, boolean success, int kind) {
        this.activity = activity;
        this.message = message;
        this.success = success;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                LoginActivity activity = this.activity;
                // The request may finish after the screen has closed. In that case no toast is
                // shown and no view is touched.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                Toast.makeText(activity, this.message, Toast.LENGTH_SHORT).show();
                if (this.success) {
                    // The previous timer is cancelled first, so an earlier countdown stops before
                    // the new one starts.
                    if (activity.countdownTimer != null) {
                        activity.countdownTimer.cancel();
                    }
                    activity.countdownTimer = new LoginCountdownTimer(activity);
                    activity.countdownTimer.start();
                } else {
                    // Re-enabled so the user can ask for a code again.
                    activity.binding.sendCodeButton.setEnabled(true);
                    activity.binding.sendCodeButton.setText("发送验证码");
                }
                return;
            default:
                // Only kind 1 is handled; any other kind fails at once.
                throw new IllegalStateException("LoginMessageTask kind " + this.kind);
        }
    }
}
