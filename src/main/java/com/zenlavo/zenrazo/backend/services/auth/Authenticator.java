/*
 * Android account authenticator for accounts of ACCOUNT_TYPE. Adding an account returns an Intent
 * for LoginActivity in the result Bundle, and so does any token request that cannot be met; the
 * Intent carries the AccountAuthenticatorResponse so that screen can answer the framework.
 * getAuthToken first uses the token AccountManager has cached, then tries a refresh through
 * PTRestAuthService with the stored password, and falls back to the login screen only if both give
 * nothing. Logging goes through a LogcatLogger held by the instance.
 */
package com.zenlavo.zenrazo.backend.services.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.data.DeviceId;

import app.logging.LogcatLogger;
import app.logging.Logger;

import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.ui.login.LoginActivity;

public class Authenticator extends AbstractAccountAuthenticator implements Logger {

    public static final String ACCOUNT_TYPE = "com.zenlavo.zenrazo";

    /**
     * Both LogMeEasy overloads forward to this logger unchanged.
     */
    public final LogcatLogger mLogMeEasy = new LogcatLogger(getClass(), "CalroNia"); // this is our logger

    /**
     * Used to reach AccountManager, build LoginActivity intents and load the token label string.
     */
    private final Context mContext;

    public Authenticator(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void LogMeEasy(int level, String logMessage, Boolean suppressLog) {
        mLogMeEasy.LogMeEasy(level, logMessage, suppressLog);

    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        LogMeEasy(1, String.format("Authenticator#addAccount: accountType = %s, authTokenType = %s, options = %s", accountType, authTokenType, options), true);
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Marks the launch as adding a new account, unlike the re-login intent from getAuthToken,
        // which carries AUTH_TYPE and ACCOUNT_NAME instead.
        intent.putExtra("IS_ADDING_ACCOUNT", true);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        
        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
        // Not handled: returns null, as editProperties and updateCredentials also do.
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        LogMeEasy(1, String.format("Authenticator#getAuthToken: account = %s, authTokenType = %s, options = %s", account, authTokenType, options), true);

        AccountManager am = AccountManager.get(mContext);
        // peekAuthToken only reads AccountManager's cache and makes no network call, so an empty
        // result just means nothing is cached.
        String authToken = am.peekAuthToken(account, authTokenType);
        // only whether a token exists is logged, never the token itself
        LogMeEasy(1, String.format("Authenticator#getAuthToken: authToken = %s,", TextUtils.isEmpty(authToken) ? "<none>" : "<present>"), true);

        // try and get an authToken by using whatever password was saved
        if (TextUtils.isEmpty(authToken)) {
            // The stored password is passed as refreshLogin's bearer-token argument.
            String password = am.getPassword(account);

            if (password != null) {
                try {
                    LogMeEasy(1, "Authenticator#getAuthToken: re-authenticating with the existing password", false);
                    final String deviceId = DeviceId.getInstance().getDeviceId();
                    // Any failure here, network or otherwise, is caught and logged, which leaves
                    // authToken empty so the code below returns the login intent.
                    AccountDetails details = PTRestAuthService.getInstance().refreshLogin(password, deviceId);
                    authToken = details.getToken();
                } catch (Exception ex) {
                    LogMeEasy(3, String.format("Authenticator#getAuthToken: error getting authToken for account %s,", account.name), ex, false);
                }

            }
        }

        // A token from the cache or from the refresh is returned directly, keyed with the
        // account's name and type as AccountManager expects.
        if (!TextUtils.isEmpty(authToken)) {
            final Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            return result;
        }

        // Neither route gave a token, so the caller gets an Intent to show LoginActivity for this
        // account.
        final Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        intent.putExtra("AUTH_TYPE", authTokenType);
        intent.putExtra("ACCOUNT_NAME", account.name);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // Every token type gets the same label, the app name.
        return mContext.getResources().getString(R.string.app_name);
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
        final Bundle result = new Bundle();
        // Answers false for every feature list, including an empty one.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public void LogMeEasy(int level, String logMessage, Throwable exception, Boolean suppressLog) {
        mLogMeEasy.LogMeEasy(level, logMessage, exception, suppressLog);

    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        return null;
    }

}
