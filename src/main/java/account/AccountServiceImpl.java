/*
 * Keeps one Android account of a fixed type through AccountManager, storing the access code as its
 * password and a bearer token as its auth token. Each account method starts from getAccount, so
 * with no account the getters return null, invalidateAccessToken throws and removeAccount does
 * nothing. addAccount creates or updates the account, the token getters read it back, and
 * invalidateAccessToken clears it. Logging is forwarded to a LogcatLogger.
 */
package account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import app.logging.LogcatLogger;
import app.logging.Logger;

import crash.reporter.ThreadUtils;

public class AccountServiceImpl implements AccountService, Logger
{

  public AccountManager accountManager;

  public final LogcatLogger logger = new LogcatLogger(
      AccountServiceImpl.class,
      "CalroNia");

  public AccountServiceImpl(Context context)
  {
    this(AccountManager.get(context));
  }

  public AccountServiceImpl(AccountManager accountManager)
  {
    this.accountManager = accountManager;
  }

  @Override
  public String getAccessCode()
  {
    Account account = getAccount();

    if (account == null)
    {
      return null;
    }
    String accessCode = null;
    try
    {
      accessCode = accountManager.getPassword(account);
      // Only whether a code exists is logged, never its value.
      LogMeEasy(0, "AccountService#getAccessCode: accessCode present = " + (accessCode != null), true);
    }
    catch (Exception e)
    {
      LogMeEasy(3, "getAccessCode: error getting password", e, false);
    }
    return accessCode;
  }

  @Override
  public void LogMeEasy(int level, String message, Boolean suppressLog)
  {
    logger.LogMeEasy(level, message, suppressLog);
  }

  @Override
  public void LogMeEasy(int level, String message, Throwable throwable, Boolean suppressLog)
  {
    logger.LogMeEasy(level, message, throwable, suppressLog);
  }

  @Override
  public String getAuthorizationHeader()
  {
    String accessToken = getAccessToken();
    // For example, the token abc gives the header BEARER abc, and no token gives null.
    return accessToken == null ? null : String.format("BEARER %s", accessToken);
  }

  @Override
  public String getAccessToken()
  {
    // blockingGetAuthToken waits for the token, so this must run off the main thread.
    ThreadUtils.checkNotMainThread();
    Account account = getAccount();
    if (account == null)
    {
      return null;
    }
    String accessToken = null;
    try
    {
      // With notifyAuthFailure false, no notification is posted when no token can be had;
      // exceptions are logged and null is returned.
      accessToken = accountManager.blockingGetAuthToken(account, "BEARER", false);
      LogMeEasy(0, "AccountService#getAccessToken: accessToken present = " + (accessToken != null), true);
    }
    catch (Exception e)
    {
      LogMeEasy(3, "getAccessToken: error getting access token", e, false);
    }
    return accessToken;
  }

  @Override
  public Account addAccount(String accountName, String accessCode, String accessToken, Long expiryTime)
  {
    Account account = getAccount();
    if (null == account)
    {
      account = new Account(accountName, "com.zenlavo.zenrazo");
      LogMeEasy(1, "AccountService#addAccount: addAccountExplicitly", false);
      Bundle data = new Bundle();
      // expiryTime is unboxed here, so it must be non-null for a new account; for an existing
      // account it is not stored at all.
      data.putLong("TOKEN_EXPIRY", expiryTime);
      accountManager.addAccountExplicitly(account, accessCode, data);
    }
    else
    {
      LogMeEasy(1, "AccountService#addAccount: setPassword", false);
      accountManager.setPassword(account, accessCode);
    }
    // The token is set in both branches, replacing any earlier token stored under the BEARER type.
    accountManager.setAuthToken(account, "BEARER", accessToken);
    return account;
  }

  @Override
  public boolean hasAccount()
  {
    return getAccount() != null;
  }

  @Override
  public void invalidateAccessToken()
  {
    Account account = getAccount();
    if (account == null)
    {
      throw new IllegalStateException("Cannot invalidate an access token without an account set");
    }
    // peekAuthToken reads the cached token without asking the authenticator, so the cached value
    // is what gets invalidated.
    String accessToken = accountManager.peekAuthToken(account, "BEARER");
    accountManager.invalidateAuthToken("com.zenlavo.zenrazo", accessToken);
  }

  @Override
  public Account getAccount()
  {
    Account[] accounts = accountManager.getAccountsByType("com.zenlavo.zenrazo");
    // If several accounts of this type exist, only the first one returned is used by every method.
    return accounts.length > 0 ? accounts[0] : null;
  }

  @Override
  public void removeAccount()
  {
    Account account = getAccount();
    if (account != null)
    {
      try
      {
        accountManager.removeAccount(account, null, null);
        LogMeEasy(0, "AccountService#removeAccount: removed account = " + account.name, true);
      }
      catch (Exception e)
      {
        LogMeEasy(3, "removeAccount: error removing account", e, false);
      }
    }
  }

}
