/*
 * Android service that hands the system one shared SyncAdapter binder and offers static helpers to
 * turn account sync for the "com.zenlavo.zenrazo.provider" authority on, off, or run it now. The
 * enable, disable and request helpers that take a Context look up the app account and, when none
 * exists, do nothing beyond running any callback. The static cancel flag links disabling to a
 * running sync: disableSync raises it, code running a sync can poll isSyncCancelled, and
 * disableSync then clears it under the SyncAdapter class lock before tearing sync down.
 */
package com.zenlavo.zenrazo.backend.services.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.PeriodicSync;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.zenlavo.zenrazo.CalroNiaApp;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import account.AccountServiceImpl;
import app.data.repository.AuditItemRepository;
import app.logging.LogcatLogger;
import app.logging.Logger;
import dagger.android.AndroidInjection;
import util.concurrent.MainThreadExecutor;

public class SyncService extends Service implements Logger {
    private static final String TAG = "Syncer";
    public final LogcatLogger logger;

    /**
     * Guards the one-time creation of the shared syncAdapter in onCreate.
     */
    public static final Object syncLock = new Object();
    /**
     * Set by disableSync to signal a running sync to stop; being static, it is shared by every
     * caller in the process.
     */
    public static final AtomicBoolean syncCancelled = new AtomicBoolean(false);
    /**
     * Shared across service instances and created once; onBind reads it, so onCreate must have set
     * it first.
     */
    public static SyncAdapter syncAdapter = null;
    /**
     * Audit repository filled by AndroidInjection in onCreate and passed into the SyncAdapter.
     */
    public AuditItemRepository settings;

    public SyncService() {
        logger = new LogcatLogger(getClass(), TAG);
    }

    /**
     * Turns on automatic sync and marks the provider as syncable for the current account.
     */
    public static void enableAutoSync(Context context) {
        final Account account = getAccount(context);

        if (account == null) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "enableSync: No account found. Sync will not be enabled");
            }
            return;
        }

        ContentResolver.setSyncAutomatically(account, "com.zenlavo.zenrazo.provider", true);
        ContentResolver.setIsSyncable(account, "com.zenlavo.zenrazo.provider", 1);
    }

    /**
     * Turns automatic sync back on for the current account, asks for a sync and then runs the
     * callback on the executor (the main thread when none is given).
     */
    public static void enableSyncWithCallback(final Context context, final Runnable runnable, Executor executor) {
        if (executor == null) {
            // With no executor given, the callback is posted to the main looper.
            executor = new MainThreadExecutor(Looper.getMainLooper());
        }
        enableAutoSync(context);
        requestSync(context);
        if (runnable != null) {
            // The callback runs even when no account was found and nothing was enabled; enabling
            // and the sync request happen on the calling thread before it.
            executor.execute(runnable);
        }
    }

    /**
     * Stops sync for the current account (see disableSync) on a background thread, then runs the
     * callback on the executor.
     */
    public static void disableSyncWithCallback(final Context context, final Runnable runnable, Executor executor) {
        if (executor == null) {
            executor = new MainThreadExecutor(Looper.getMainLooper());
        }
        final Account account = getAccount(context);

        if (account == null) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "enableSync: No account found. Sync will not be enabled");
            }
            if (runnable != null) {
                executor.execute(runnable);
            }
            return;
        }

        final Executor callbackExecutor = executor;
        // disableSync may block on the SyncAdapter class lock, so it runs on its own thread
        // instead of the caller's; shutdown lets that one task finish and then ends the thread.
        final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.execute(() -> disableSync(account, runnable, callbackExecutor));
        singleThreadExecutor.shutdown();
    }

    public static Account getAccount(Context context) {
        // A null context means no account, which the callers treat as nothing to sync.
        if (context == null) {
            return null;
        }

        return new AccountServiceImpl(AccountManager.get(context.getApplicationContext())).getAccount();
    }

    public static boolean isSyncCancelled() {
        // Thread.interrupted() also clears the current thread's interrupt status, so an interrupt
        // is reported by one call only; the flag stays set until disableSync clears it.
        return Thread.interrupted() || syncCancelled.get();
    }

    public static void disableSync(final Account account, final Runnable runnable, final Executor executor) {
        // Give any ongoing sync a chance to detect it has been cancelled
        syncCancelled.set(true);
        // Waits until no other thread holds the SyncAdapter class monitor. getAndSet(false) reads
        // and clears the flag in one step, so if another thread cleared it in the meantime the
        // teardown below is skipped, while the callback still runs.
        synchronized (SyncAdapter.class) {
            if (syncCancelled.getAndSet(false)) {
                // remove all periodic syncs for the account
                removePeriodicSyncs(account);
                // Periodic syncs go first, then automatic sync is turned off and the provider
                // marked not syncable, and only then is any pending or running sync cancelled.
                ContentResolver.setSyncAutomatically(account, "com.zenlavo.zenrazo.provider", false);
                ContentResolver.setIsSyncable(account, "com.zenlavo.zenrazo.provider", 0);
                ContentResolver.cancelSync(account, "com.zenlavo.zenrazo.provider");

            }
            if (runnable != null) {
                executor.execute(runnable);
            }
        }
    }

    public static void removePeriodicSyncs(final Account account) {
        List<PeriodicSync> syncs = ContentResolver.getPeriodicSyncs(account, "com.zenlavo.zenrazo.provider");
        // Each periodic sync is identified by its extras, so each is removed by passing those same
        // extras back.
        if (syncs != null && !syncs.isEmpty()) {
            for (PeriodicSync sync : syncs) {
                ContentResolver.removePeriodicSync(account, "com.zenlavo.zenrazo.provider", sync.extras);
            }
        }
    }

    public static void requestSync(final Context context) {
        requestSyncWithExtras(context, null);
    }

    public static void requestSyncWithExtras(final Context context, Bundle extras) {
        final Account account = getAccount(context);
        if (account == null) {
            Log.isLoggable(TAG, Log.DEBUG);
            return;
        }

        if (extras == null) {
            extras = new Bundle();
        }
        // Every request is expedited, and the flag is written into the caller's own bundle.
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(account, "com.zenlavo.zenrazo.provider", extras);
    }

    @SuppressWarnings("unused")
    public static void requestSyncForScope(final Context context, int syncScope) {
        final Bundle extras = new Bundle();
        // E.g. scope 2 yields extras {SyncScopeKey=2, expedited=true}.
        extras.putInt("SyncScopeKey", syncScope);
        requestSyncWithExtras(context, extras);
    }

    @Override
    public void LogMeEasy(int level, String message, Boolean suppressLog) {
        // Both logging methods pass straight through to the Logcat logger tagged "Syncer".
        logger.LogMeEasy(level, message, suppressLog);
    }

    @Override
    public void LogMeEasy(int level, String message, Throwable e, Boolean suppressLog) {
        logger.LogMeEasy(level, message, e, suppressLog);
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Android calls onCreate before onBind, so syncAdapter is set by then.
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        LogMeEasy(1, " SyncService onCreate()", false);
        // Sets settings (the audit repository) from the app component.
        AndroidInjection.inject(this);
        // Injection must come first because settings is handed to the adapter; the lock and null
        // check make later service instances reuse the first adapter.
        synchronized (syncLock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true, false, settings, CalroNiaApp.getInstance().getAppInjector().getPreferences());
            }
        }
    }

}
