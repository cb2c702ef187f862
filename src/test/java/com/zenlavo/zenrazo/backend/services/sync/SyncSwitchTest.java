/*
 * Checks two ways SyncService and SyncLifecycleManager turn sync on for the logged-in account.
 * Setup logs in through BackendHost and takes the account SyncService reports. One test starts
 * from a non-syncable account and calls enableSyncWithCallback. The other starts periodic sync
 * twice and counts the requests recorded by Robolectric's content resolver.
 */
package com.zenlavo.zenrazo.backend.services.sync;

import static org.junit.Assert.*;

import android.accounts.Account;
import android.content.ContentResolver;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import app.sync.SyncLifecycleManager;
import standin.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class SyncSwitchTest {
    private static final String AUTHORITY = "com.zenlavo.zenrazo.provider";
    private BackendHost host;
    private Account account;

    @Before
    public void setUp() throws Exception {
        host = new BackendHost(Seed.demo());
        host.login("n-ACME1234", "C-1001");
        account = SyncService.getAccount(host.app);
    }

    @After
    public void tearDown() {
        host.server.close();
    }

    @Test
    public void enableSyncWithCallbackTurnsSyncOnAndRunsTheCallback() {
        // Marks the account not syncable first, so the assertions show that the call changed it.
        ContentResolver.setIsSyncable(account, AUTHORITY, 0);
        boolean[] ran = new boolean[1];
        // Passing Runnable::run as the executor runs the callback on the calling thread, so ran[0]
        // is already set when the call returns.
        SyncService.enableSyncWithCallback(host.app, () -> ran[0] = true, Runnable::run);
        assertTrue(ran[0]);
        assertEquals(1, ContentResolver.getIsSyncable(account, AUTHORITY));
        assertTrue(ContentResolver.getSyncAutomatically(account, AUTHORITY));
    }

    @Test
    public void startingPeriodicSyncTwiceRunsOneLoop() throws Exception {
        LifecycleRegistry registry = new LifecycleRegistry(new LifecycleOwner() {
            @NonNull
            public Lifecycle getLifecycle() {
                throw new UnsupportedOperationException();
            }
        });
        // The manager gets an owner whose registry is already RESUMED, so it sees a started
        // lifecycle.
        LifecycleOwner owner = () -> registry;
        registry.setCurrentState(Lifecycle.State.RESUMED);
        SyncLifecycleManager manager = new SyncLifecycleManager(owner);
        manager.startPeriodicSync();
        manager.startPeriodicSync();
        // Gives any started loop one second to issue requests; two loops would record 2 instead of
        // 1.
        Thread.sleep(1000);
        assertEquals(1, ShadowContentResolver.getStatus(account, AUTHORITY).syncRequests);
    }
}
