/*
 * Declares the account operations behind login: sign in with credentials, activate with a
 * confirmation code, refresh with a bearer token, log out and look up an account. The first three
 * return AccountDetails.
 */
package com.zenlavo.zenrazo.backend.services.auth;

import java.io.IOException;

public interface AuthService {

    public AccountDetails authenticate(String username, String password) throws IOException;

    public AccountDetails activate(String confirmationCode, String lastName, String deviceId) throws IOException;

    public AccountDetails refreshLogin(String bearerToken, String deviceId) throws IOException;

    public void logout(String bearerToken);

    public LookupResult lookupAccount(String accountNumber, String deviceId, boolean bConfirmationCode) throws IOException;
}
