/*
 * Runs the send-code button's resend countdown for LoginActivity: 60 seconds with a tick each
 * second. Each tick shows the whole seconds left; at the end the button is enabled and given its
 * send label again.
 */
package app.ui.callbacks;

import android.os.CountDownTimer;

import databinding.LoginBinding;
import com.teltavik.app.ui.LoginActivity;

public final class LoginCountdownTimer extends CountDownTimer {
    public final LoginActivity activity;

    public LoginCountdownTimer(LoginActivity activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        LoginBinding binding = activity.binding;
        if (binding == null) {
            v5.s_2.B("binding");
            throw null;
        }
        // Integer division drops the remainder: 59400 ms left shows 59.
        binding.sendCodeButton.setText((millisUntilFinished / 1000) + "s后重发");
    }

    @Override
    public final void onFinish() {
        LoginActivity loginActivity = activity;
        // The activity's timer reference is cleared before any view is touched.
        loginActivity.countdownTimer = null;
        LoginBinding binding = loginActivity.binding;
        if (binding != null) {
            binding.sendCodeButton.setEnabled(true);
            LoginBinding binding2 = loginActivity.binding;
            if (binding2 != null) {
                binding2.sendCodeButton.setText("发送验证码");
                return;
            }
        }
        // Reached when binding is null at either read; it throws the same way as onTick.
        v5.s_2.B("binding");
        throw null;
    }
}
