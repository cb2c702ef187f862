/*
 * Acts as a Robolectric shadow for AccountManager that, when no stored token exists, asks the
 * app's own authenticator service for one. bind must run first: it creates that service and keeps
 * its binder in a static field, and until then blockingGetAuthToken behaves like
 * ShadowAccountManager. A token the authenticator returns is stored, so later calls are answered
 * from the stored tokens.
 */
package start;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * The device's account manager asks the account type's authenticator for a token it does not have
 * (Robolectric's keeps tokens only); the host binds the app's authenticator service into it.
 */
@Implements(AccountManager.class)
public class ShadowAuthenticatingAccountManager extends ShadowAccountManager {
    public static IBinder authenticator;

    /** Binds the manifest's account authenticator service into the account manager, as the device does. */
    public static void bind(Application app) throws Exception {
        Intent intent = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        // Takes the first service the package declares for the authenticator action; with none,
        // get(0) throws.
        String name = app.getPackageManager().queryIntentServices(intent, 0).get(0).serviceInfo.name;
        Service service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        authenticator = service.onBind(intent);
    }

    @Implementation
    @Override
    protected String blockingGetAuthToken(Account account, String authTokenType, boolean notifyAuthFailure) {
        String token = super.blockingGetAuthToken(account, authTokenType, notifyAuthFailure);
        if (token != null || authenticator == null || account == null) {
            return token;
        }
        // A one-element array lets the anonymous callback hand its result back. It is read right
        // after getAuthToken returns, so only an answer given during that call is seen.
        Bundle[] result = new Bundle[1];
        try {
            IAccountAuthenticator.Stub.asInterface(authenticator).getAuthToken(new IAccountAuthenticatorResponse.Stub() {
                @Override
                public void onResult(Bundle value) {
                    result[0] = value;
                }

                @Override
                public void onRequestContinued() {
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                }
            }, account, authTokenType, new Bundle());
        } catch (android.os.RemoteException e) {
            return null;
        }
        // An error, a continued request or a result without KEY_AUTHTOKEN all give null, and
        // nothing is stored.
        token = result[0] == null ? null : result[0].getString(AccountManager.KEY_AUTHTOKEN);
        if (token != null) {
            setAuthToken(account, authTokenType, token);
        }
        return token;
    }
}
