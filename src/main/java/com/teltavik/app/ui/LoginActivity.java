/*
 * Builds the login screen from its binding and fills the email field from the saved email when the
 * remember flag is on. Every button gets a LoginClickListener bound to this activity and a numeric
 * action. setLoading locks the form around a request, and onDestroy clears countdownTimer so it
 * cannot fire after the screen is gone.
 */
package com.teltavik.app.ui;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.AppPreferences;
import app.ui.callbacks.LoginClickListener;
import app.ui.callbacks.RememberEmailListener;
import databinding.LoginBinding;

/**
 * Log in with an email code. The buttons go to LoginClickListener (0 log in, 1 close, 2 send the
 * code); LoginMessageTask starts the resend countdown, RunnableTask 8 finishes the login.
 */
public class LoginActivity extends AppCompatActivity {
    public static final int MODE = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int SCREEN_ID = 0;

    public LoginBinding binding;
    /**
     * Cancelled and set to null in onDestroy; nothing in this class starts it.
     */
    public CountDownTimer countdownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // remember_email defaults to on, as AppPreferences.logout reads it.
        boolean remember = AppPreferences.getAuthPrefs().getBoolean("remember_email", true);
        binding.rememberEmail.setChecked(remember);
        if (remember) {
            // The saved email is read only when remember is on; a missing value yields the
            // getString default.
            binding.emailInput.setText(AppPreferences.getAuthPrefs().getString("saved_email", ""));
        }
        // The listener is attached after setChecked, so restoring the saved state does not fire
        // RememberEmailListener.
        binding.rememberEmail.setOnCheckedChangeListener(new RememberEmailListener());
        // The second argument selects the action inside LoginClickListener; each button gets its
        // own instance bound to this activity.
        binding.loginButton.setOnClickListener(new LoginClickListener(this, 0));
        binding.closeButton.setOnClickListener(new LoginClickListener(this, 1));
        binding.sendCodeButton.setOnClickListener(new LoginClickListener(this, 2));
    }

    /** While a login request runs, the inputs and the login button are disabled. */
    public final void setLoading(boolean loading) {
        // The disabled button cannot take a second tap while a request is running.
        binding.loginButton.setEnabled(!loading);
        binding.loginButton.setText(loading ? "登录中..." : "登录");
        binding.emailInput.setEnabled(!loading);
        binding.codeInput.setEnabled(!loading);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen closed before any countdown was started.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }
}
