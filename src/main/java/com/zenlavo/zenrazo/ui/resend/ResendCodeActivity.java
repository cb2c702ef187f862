/*
 * Hosts the resend-code fragment and acts as its ResendCodeView: the fragment asks it to send a
 * code, read or increase the attempt count, hide the keyboard, or cancel. Attempt checks and
 * counting go through the ResendAttemptsManager instance obtained for this context, and each send
 * logs a request event and then a result event. Back navigation goes to a handler once
 * onConfigured supplies one; until then the default back behaviour runs with an exit animation.
 */
package com.zenlavo.zenrazo.ui.resend;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;

import java.io.IOException;

import analytics.AnalyticsEvent;

import app.zenrazo.core.AbstractScanEnabledActivity;
import app.zenrazo.core.BackPressHandler;

import crash.reporter.CrashReporter;

import app.data.AppPreferences;

import app.login2.ResendCodeFragment;

import app.resend.ResendAttemptsManager;

public class ResendCodeActivity extends AbstractScanEnabledActivity implements ResendCodeView {
    /**
     * Stays null until onConfigured runs, and onBackPressed falls back to the default behaviour
     * while it is null.
     */
    public BackPressHandler backHandler = null;
    public InputMethodManager inputMethodManager;

    @Override
    public void onConfigured(BackPressHandler backHandler) {
        this.backHandler = backHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //load Settings
        AppPreferences.getInstance(this);

        //Keep track of the keyboard
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Show resend code fragment with the intent extras, if present; a recreated screen keeps
        // the one the fragment manager restores
        Bundle extras = getIntent().getExtras();
        if (savedInstanceState == null) {
            showResendFragment(extras);
        }
    }

    @Override
    public void onResume() {
        // Set before super.onResume so the flag is already in place when the base class resumes.
        setForceNfcEnabled(true);
        super.onResume();
    }

    private void showResendFragment(Bundle extras) {
        Fragment fragment = new ResendCodeFragment();
        FragmentManager fm = getSupportFragmentManager();

        if (extras != null) {
            fragment.setArguments(extras);
        }
        fm.beginTransaction()
                .add(R.id.fragmentContainer, fragment)
                .commit();
    }

    // ResendCodeView calls

    @Override
    public void setInteractive(boolean interactive) {
        // The interactive flag is ignored; every call goes through onBackPressed.
        onBackPressed();
    }

    @Override
    public boolean sendCode(String username) throws IOException {
        getLcTracking().logEvent(AnalyticsEvent.Login.INSTANCE.resendCode());
        // The result is logged as its own event before it is returned, so both an allowed and a
        // refused resend are recorded.
        boolean resendAllowed = ResendAttemptsManager.getInstance(this).checkResendAllowed(username);
        getLcTracking().logEvent(AnalyticsEvent.Login.INSTANCE.resendResult(resendAllowed));

        return resendAllowed;
    }

    @Override
    public void onResendCanceled() {
        // When the app-wide flag is set, cancelling throws instead of closing the screen.
        if (CalroNiaApp.whiteRabbitLoggable) {
            throw new RuntimeException("White Rabbit Crash");
        }
        CrashReporter.leaveBreadcrumb("ResendCodeActivity onResendCanceled");
        finish();
        overridePendingTransition(0, R.anim.exit_bottom);
    }

    @Override
    public int getAttemptCounter() {
        return ResendAttemptsManager.getInstance(this).getAttemptCounter();
    }

    @Override
    public void hideKeyboard() {
        View view = getCurrentFocus();

        // With nothing focused there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }

    @Override
    public void incrementResendAttemptCounter() {
        ResendAttemptsManager.getInstance(this).incrementResendAttemptCounter();
    }

    @Override
    public void onBackPressed() {
        CrashReporter.leaveBreadcrumb("ResendCodeActivity onBackPressed");
        if (backHandler != null) {
            backHandler.handleBackPress();
        } else {
            super.onBackPressed();
            // An enter animation of 0 means none, so only the exit animation plays.
            overridePendingTransition(0, R.anim.exit_bottom);
        }
    }
}
