/*
 * Carries out login on top of SessionController: activate and authenticate call the auth service,
 * and createLocalAccount stores the returned AccountDetails as a local account plus gatherer
 * preferences, then fetches ticket encryption secrets, removing the account again if that fetch
 * fails. validateSession reconciles the account store with the stored details, while clearSession
 * and the reset methods wipe state. Access codes are logged only through maskAccessCode, and
 * activate, authenticate, refreshCredentials and fetchTicketEncryptionSecrets check through
 * ThreadUtils that they are off the main thread.
 */
package com.zenlavo.zenrazo.ui.login.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import account.AccountService;

import com.zenlavo.zenrazo.backend.services.DeviceConfiguration;
import com.zenlavo.zenrazo.backend.services.auth.AccountDetails;
import com.zenlavo.zenrazo.backend.services.auth.LookupResult;
import com.zenlavo.zenrazo.backend.services.sync.SyncAdapter;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.backend.services.sync.SyncManager;

import app.zenrazo.core.SessionController;

import crash.reporter.CrashReporter;
import crash.reporter.ThreadUtils;

import app.data.AppPreferences;
import app.data.DeviceId;
import app.data.EnvPodName;
import app.data.EnvironmentResolver;
import app.data.ExpiryTracker;
import app.data.NetworkStatus;
import app.data.TextValidator;

import errors.ActivationException;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import survey.lead.LcqController;

import app.storage2.CallableRunner;
import app.storage2.GathererPrefs;

public class LoginControllerImpl extends SessionController implements LoginController {
    /**
     * Letters, digits and hyphens only; the empty string also matches.
     */
    public static final Pattern ACCESS_CODE_PATTERN = Pattern.compile("^[a-zA-Z0-9\\-]*$");

    public LoginControllerImpl(Context context) {
        super(context);
        LogMeEasy(1, "Init LoginControllerImpl", false);
    }

    /**
     * Example: "AB12-XYZ9" (nine characters) gives five asterisks plus "XYZ9"; a code of four or
     * fewer characters comes back unmasked, and one with any other character, such as a space, is
     * replaced by a fixed placeholder. The code must not be null, since Pattern.matcher rejects
     * null.
     */
    public static String maskAccessCode(String accessCode) {
        if (!ACCESS_CODE_PATTERN.matcher(accessCode).matches()) {
            return "*invalid access code*";
        }
        // Only the last four characters are shown so the access code itself stays out of the logs
        int visible = Math.min(4, accessCode.length());
        StringBuilder masked = new StringBuilder();
        for (int i = visible; i < accessCode.length(); i++) {
            masked.append('*');
        }
        return masked.append(accessCode, accessCode.length() - visible, accessCode.length()).toString();
    }

    /**
     * Returns Object (always null) so it can serve as the Callable that CallableRunner runs in
     * resetAppointments.
     */
    private Object resetAppointmentData() throws Exception {
        getAppointmentRepository().clear();
        getAppointmentGuestRepository().clear();
        return null;
    }

    private void resetAllLocalData() {
        logout(true);
    }

    @Override
    public boolean validateSession() {
        AccountService accountStore = getAccountService();
        boolean hasAccount = accountStore.hasAccount();
        boolean hasDetails = getGathererPrefs().getAccountDetails() != null;
        // Four cases: an account without details and with the licence not expired is removed and
        // false returned; an account with details, or with an expired licence, returns true;
        // neither present returns false; details without an account start a full logout in the
        // background and return false at once.
        if (hasAccount && !hasDetails && !getGathererPrefs().hasLicenseExpired()) {
            accountStore.removeAccount();
            return false;
        } else if (hasAccount || !hasDetails) {
            return hasAccount;
        } else {
            // The account is gone but its details remain: clean up off the calling thread
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> resetAllLocalData());
            executor.shutdown();
            return false;
        }
    }

    public final String getConfirmationCode() {
        if (getGathererPrefs() == null || getGathererPrefs().getAccountDetails() == null) {
            return null;
        }
        return getGathererPrefs().getAccountDetails().getConfirmationCode();
    }

    public boolean fetchTicketEncryptionSecrets() throws ActivationException {
        // Any failure of the settings refresh becomes ActivationException with code 5, without the
        // original exception attached.
        ThreadUtils.checkNotMainThread();
        try {
            SyncController.getInstance(getContext()).refreshExhibitorSettings();
            return true;
        } catch (Exception e) {
            LogMeEasy(1, "LoginController#getTicketsEncryptionSecrets: failed to get ticket encryption secrets", false);
            throw new ActivationException(5);
        }
    }

    @Override
    public void setSyncEnabled(boolean enable) {
        if (!enable) {
            // Both branches pass the same three values; getConfirmationCode gives null when no
            // details are stored.
            SyncManager.getInstance(getContext()).disableSync(getAccessCode(), getConfirmationCode(), getGathererPrefs().getAccountDetails());
        } else {
            SyncManager.getInstance(getContext()).enableSync(getAccessCode(), getConfirmationCode(), getGathererPrefs().getAccountDetails());
        }
    }

    @Override
    public void setEventMode(boolean eventMode) {
        // Event mode forces scan mode 2; leaving it resets to 0 only while the mode is still 2, so
        // any other mode set meanwhile is kept.
        GathererPrefs storage = new GathererPrefs(getSecurePreferencesRepository());
        getInputMethodPrefs().setHandleNfcTags(eventMode);
        if (eventMode) {
            storage.setScanMode(2);
        } else if (storage.getScanMode() == 2) {
            storage.setScanMode(0);
        }
    }

    public final boolean createLocalAccount(String accessCode, AccountDetails accountDetails) throws ActivationException {
        if (accountDetails == null) {
            return false;
        }
        // Order matters: the account and details are saved before the secrets fetch. If that fetch
        // fails only the account is removed; the details stay in preferences, which is the
        // details-without-account case that validateSession later answers with a background
        // logout.
        CrashReporter.setUserId(accountDetails.getExhibitorAttendeeId());
        getAccountService().addAccount(accessCode, accessCode, accountDetails.getToken(), accountDetails.getBearerExpiration());
        getGathererPrefs().setAccountDetails(accountDetails);
        try {
            fetchTicketEncryptionSecrets();
        } catch (ActivationException e) {
            getAccountService().removeAccount();
            throw e;
        }
        // The reference id hash is written only when a confirmation code came back, so an empty
        // one leaves the previous value.
        if (!TextUtils.isEmpty(accountDetails.getConfirmationCode())) {
            getGathererPrefs().setReferenceIdHash(accountDetails.getConfirmationCode());
        }
        return true;
    }

    /**
     * The licence is in force: not marked expired, and its dates (ExpiryTracker) not passed.
     */
    @Override
    public boolean isAccountActive() {
        return !getGathererPrefs().hasLicenseExpired() && !new ExpiryTracker(getSecurePreferencesRepository()).isExpired();
    }

    @Override
    public boolean activate(String confirmationNumber, String accessCode) throws ActivationException {
        boolean created = false;
        // The confirmation number is logged only after TextValidator.sanitize and the access code
        // only masked; the raw values go to the auth service.
        String sanitizedNumber = TextValidator.sanitize(confirmationNumber);
        String maskAccessCode = maskAccessCode(accessCode);
        LogMeEasy(1, String.format("LoginController#activate: activating confirmationNumber= %s accessCode = %s", new Object[]{sanitizedNumber, maskAccessCode}), true);
        ThreadUtils.checkNotMainThread();
        // No network ends with ActivationException code 1 before any service call.
        if (!NetworkStatus.isConnected(getContext())) {
            LogMeEasy(1, String.format("LoginController#activate: not network connectivity to authenticate accessCode = %s", new Object[]{maskAccessCode}), true);
            throw new ActivationException(1);
        }
        try {
            AccountDetails details = getAuthService().activate(confirmationNumber, accessCode, DeviceId.getInstance().getDeviceId());
            LogMeEasy(1, String.format("LoginController#activate: saving auth info for accessCode = %s gatherer = %s", new Object[]{maskAccessCode, details}), true);
            // A null response is not an error: the method returns false without creating an
            // account.
            if (details != null) {
                created = createLocalAccount(accessCode, details);
                LogMeEasy(1, String.format("LoginController#activate: created local account for accessCode= %s ", new Object[]{maskAccessCode}), true);
            }
            return created;
        } catch (ActivationException e) {
            // ActivationExceptions, including those from createLocalAccount, are rethrown as they
            // are; every other exception is wrapped with code 3.
            LogMeEasy(3, String.format("LoginController#activate: failed to activate accessCode = %s", new Object[]{maskAccessCode}), e, true);
            throw e;
        } catch (Exception e) {
            LogMeEasy(3, String.format("LoginController#activate: failed to activate accessCode = %s", new Object[]{maskAccessCode}), e, true);
            throw new ActivationException(3, null, e);
        }
    }

    @Override
    public boolean authenticate(String accessCode) throws ActivationException {
        Log.isLoggable("CalroNia", Log.DEBUG);
        String maskAccessCode = maskAccessCode(accessCode);
        // The environment and pod are derived from the access code and saved, and auth state is
        // reset, before the thread and network checks, so these changes stay in place even when
        // authenticate then throws.
        EnvPodName envPod = EnvironmentResolver.resolveEnvironment(accessCode);
        AppPreferences.getInstance(getContext()).setSelectedEnv(envPod.getEnv());
        AppPreferences.getInstance(getContext()).setSelectedPod(envPod.getPod());
        resetAuthState();
        boolean created = false;
        LogMeEasy(1, String.format("LoginController#authenticate: authenticating accessCode = %s", new Object[]{maskAccessCode}), true);
        ThreadUtils.checkNotMainThread();
        if (!NetworkStatus.isConnected(getContext())) {
            LogMeEasy(1, String.format("LoginController#authenticate: not network connectivity to authenticate accessCode = %s", new Object[]{maskAccessCode}), true);
            throw new ActivationException(1);
        }
        try {
            AccountDetails details = getAuthService().authenticate(accessCode, DeviceId.getInstance().getDeviceId());
            LogMeEasy(1, String.format("LoginController#authenticate: authenticated accessCode= %s", new Object[]{maskAccessCode}), true);
            if (details != null) {
                created = createLocalAccount(accessCode, details);
                LogMeEasy(1, String.format("LoginController#authenticate: created local account for accessCode= %s ", new Object[]{maskAccessCode}), true);
            }
            return created;
        } catch (ActivationException e) {
            // Code 2 is rethrown without an error log; all other codes are logged first.
            if (e.getErrorCode() != 2) {
                LogMeEasy(3, String.format("LoginController#authenticate: failed to authenticate account= %s", new Object[]{maskAccessCode}), e, true);
            }
            throw e;
        } catch (Exception e) {
            LogMeEasy(3, String.format("LoginController#authenticate: failed to authenticate account = %s", new Object[]{maskAccessCode}), e, true);
            throw new ActivationException(3, null, e);
        }
    }

    @Override
    public int getAttemptCounter() {
        return getResendAttemptsDao().getAttemptCounter();
    }

    @Override
    public String getAccountId() {
        AccountDetails accountDetails = getGathererPrefs().getAccountDetails();
        if (accountDetails != null) {
            return accountDetails.getAccountId();
        }
        return null;
    }

    @Override
    public void resetAppointments() {
        GathererPrefs gathererPrefs = getGathererPrefs();
        // Runs only when isUniversalLeadRetrieval is set but hasUniversalLeadRetrievalEnabled is
        // not; the sync request follows even if clearing the two repositories failed.
        if (!gathererPrefs.hasUniversalLeadRetrievalEnabled() && gathererPrefs.isUniversalLeadRetrieval()) {
            try {
                new CallableRunner<>(() -> resetAppointmentData()).run();
            } catch (InterruptedException | ExecutionException e) {
                LogMeEasy(3, String.format("LoginController#handleULCAppointments: failed to reset appointments", new Object[0]), e, false);
            }
            SyncAdapter.Companion.requestSync(getContext(), 0L);
        }
    }

    @Override
    public void incrementResendAttemptCounter() {
        getResendAttemptsDao().incrementResendAttemptCounter();
    }

    @Override
    public DeviceConfiguration getDeviceConfiguration() {
        // Null means no usable configuration: none stored, no licence details, or a licence marked
        // expired.
        DeviceConfiguration configuration = getDeviceConfigRepository().fetchDeviceConfiguration(getEventTimeZone());
        if (configuration == null || configuration.getLicenseDetails() == null || configuration.getLicenseDetails().getLicenseExpired()) {
            return null;
        }
        return configuration;
    }

    @Override
    public String getExhibitorAttendeeId() {
        AccountDetails accountDetails = getGathererPrefs().getAccountDetails();
        if (accountDetails != null) {
            return accountDetails.getExhibitorAttendeeId();
        }
        return null;
    }

    @Override
    public LookupResult lookupAccount(String query, String type, boolean needsSecret) throws IOException {
        return getAuthService().lookupAccount(query, type, needsSecret);
    }

    @Override
    public boolean refreshCredentials() throws ActivationException {
        ThreadUtils.checkNotMainThread();
        // Re-runs authenticate with the stored access code, which also re-resolves the
        // environment; a false result from authenticate is ignored and true returned, so only an
        // exception signals failure.
        String accessCode = getAccountService().getAccessCode();
        if (Log.isLoggable("CalroNia", Log.DEBUG)) {
            LogMeEasy(1, String.format("LoginController#refreshCredentials: authenticating accessCode = %s", new Object[]{maskAccessCode(accessCode)}), true);
        }
        authenticate(accessCode);
        return true;
    }

    @Override
    public String getAccessCode() {
        // Null when no account service is available.
        if (getAccountService() != null) {
            return getAccountService().getAccessCode();
        }
        return null;
    }

    @Override
    public boolean hasLocalAccount() {
        return getAccountService().hasAccount();
    }

    @Override
    public void clearSession() {
        // Same full logout as the background cleanup in validateSession, but run on the caller's
        // thread.
        logout(true);
    }

    @Override
    public LcqController getLcqController() {
        return getBusinessCardStore();
    }

    /**
     * Drops the API clients and controllers built for the previous endpoint and account.
     */
    @Override
    public void resetAuthState() {
        resetSingletons();
    }
}
