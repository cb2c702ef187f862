package com.zenlavo.zenrazo.backend.services.sync;

import android.accounts.Account;
import android.content.Context;

import com.zenlavo.zenrazo.backend.services.auth.AccountDetails;

/**
 * Turns sync on or off for the logged-in account and tells which event it syncs.
 */
public final class SyncManager {
    private static SyncManager instance;

    private final Context context;

    private SyncManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SyncManager getInstance(Context context) {
        if (instance == null) {
            instance = new SyncManager(context);
        }
        return instance;
    }

    public String getEventId() {
        return SyncController.getInstance(context).getEventId();
    }

    /**
     * Syncs the account automatically from now on and asks for a sync at once.
     */
    public void enableSync(String accessCode, String confirmationCode, AccountDetails accountDetails) {
        SyncService.enableSyncWithCallback(context, null, null);
    }

    /**
     * Stops any running sync and turns automatic sync off for the account.
     */
    public void disableSync(String accessCode, String confirmationCode, AccountDetails accountDetails) {
        Account account = SyncService.getAccount(context);
        if (account != null) {
            SyncService.disableSync(account, null, null);
        }
    }
}
