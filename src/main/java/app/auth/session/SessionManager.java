/*
 * Declares the session contract: login state, account details, three feature toggles, and
 * operations to clear, end or refresh the session.
 */
package app.auth.session;

import com.zenlavo.zenrazo.backend.services.auth.AccountDetails;

public interface SessionManager {
    boolean isLoggedIn();
    AccountDetails getAccountDetails();
    void setNotificationsEnabled(boolean enabled);

    void setBiometricEnabled(boolean enabled);

    void setSyncEnabled(boolean enabled);

    void clearSession();

    void signOut();

    void refreshSession();
}
