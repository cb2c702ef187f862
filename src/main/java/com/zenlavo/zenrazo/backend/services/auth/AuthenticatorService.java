package com.zenlavo.zenrazo.backend.services.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the account manager this app's Authenticator (manifest: android.accounts.AccountAuthenticator).
 */
public class AuthenticatorService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new Authenticator(this).getIBinder();
    }
}
