/*
 * Calls a resend-code screen offers its fragment: send a code for a username, cancel, and hide the
 * keyboard, plus the inherited overlay, configuration and resend-attempt callbacks.
 */
package com.zenlavo.zenrazo.ui.resend;

import com.zenlavo.zenrazo.backend.services.auth.ResendAttempts;

import java.io.IOException;

import app.zenrazo.core.ConfigListener;
import app.zenrazo.core.OverlayCallbacks;

public interface ResendCodeView extends OverlayCallbacks, ConfigListener, ResendAttempts {
    boolean sendCode(String username) throws IOException;

    void onResendCanceled();

    void hideKeyboard();
}
