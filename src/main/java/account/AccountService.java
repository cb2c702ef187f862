/*
 * Contract for a single stored account: its access code, its bearer token, an authorization header
 * built from that token, and adding or removing the account.
 */
package account;

import android.accounts.Account;

public interface AccountService
{
  String getAccessCode();

  Account getAccount();

  String getAccessToken();

  boolean hasAccount();

  void invalidateAccessToken();

  void removeAccount();

  String getAuthorizationHeader();

  Account addAccount(String accountName, String accessCode, String accessToken, Long expiryTime);
}
