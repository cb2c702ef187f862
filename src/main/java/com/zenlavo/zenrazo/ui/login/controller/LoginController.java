/*
 * Declares the login, activation and session operations the login screens call, together with the
 * resend-attempt counting inherited from ResendAttempts; LoginControllerImpl is the
 * implementation.
 */
package com.zenlavo.zenrazo.ui.login.controller;

import com.zenlavo.zenrazo.backend.services.DeviceConfiguration;
import com.zenlavo.zenrazo.backend.services.auth.LookupResult;
import com.zenlavo.zenrazo.backend.services.auth.ResendAttempts;

import errors.ActivationException;

import java.io.IOException;

import survey.lead.LcqController;

/**
 * Login and session operations. In LoginControllerImpl, activate, authenticate and
 * refreshCredentials report failures as ActivationException and must not run on the main thread.
 */
public interface LoginController extends ResendAttempts {

    boolean activate(String confirmationCode, String accessCode) throws ActivationException;

    boolean authenticate(String code) throws ActivationException;

    void clearSession();

    String getAccessCode();

    LcqController getLcqController();

    String getAccountId();

    DeviceConfiguration getDeviceConfiguration();

    String getExhibitorAttendeeId();

    /**
     * LoginControllerImpl passes query, type and needsSecret straight to the auth service, so
     * failures surface as IOException rather than ActivationException.
     */
    LookupResult lookupAccount(String query, String type, boolean needsSecret) throws IOException;

    boolean hasLocalAccount();

    boolean isAccountActive();

    boolean refreshCredentials() throws ActivationException;

    void resetAppointments();

    void setEventMode(boolean eventMode);

    void resetAuthState();

    void setSyncEnabled(boolean enable);

    /**
     * In LoginControllerImpl, true only when a local account exists; it may remove the account or
     * start clearing local data before returning false.
     */
    boolean validateSession();
}
