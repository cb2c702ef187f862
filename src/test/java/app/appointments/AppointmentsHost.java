package app.appointments;

import android.os.Bundle;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.backend.services.auth.PTRestAuthService;
import com.zenlavo.zenrazo.backend.services.sync.BackendHost;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.backend.services.sync.SyncService;
import com.zenlavo.zenrazo.ui.login.controller.LoginControllerImpl;

import org.robolectric.Robolectric;

import errors.ActivationException;
import standin.server.Seed;
import standin.server.StandInServer;

/**
 * Test host for the appointment screens: the server stand-in, a staff member logged in on this
 * device as activation leaves it (account with token, account details stored), and the syncs the
 * system runs through the app's SyncService when the app requests them.
 */
final class AppointmentsHost implements AutoCloseable {
    final StandInServer server;
    final Seed seed;
    final CalroNiaApp app;

    AppointmentsHost(Seed seed) throws Exception {
        this.seed = seed;
        BackendHost backend = new BackendHost(seed);
        server = backend.server;
        app = backend.app;
        SyncService.syncAdapter = null;
    }

    /** Activates the device for the exhibitor's staff member, as the login screen does (off the main thread). */
    void login(String accessCode, String confirmationCode) throws Exception {
        boolean[] created = new boolean[1];
        Thread worker = new Thread(() -> {
            try {
                created[0] = new LoginControllerImpl(app).activate(confirmationCode, accessCode);
            } catch (ActivationException e) {
                throw new AssertionError(e);
            }
        });
        worker.start();
        worker.join();
        if (!created[0]) {
            throw new AssertionError("not activated");
        }
    }

    /** Runs a sync of one scope the way the sync framework runs a requested one. */
    void sync(int scope) throws InterruptedException {
        SyncService service = Robolectric.setupService(SyncService.class);
        Bundle extras = new Bundle();
        extras.putInt("SyncScopeKey", scope);
        // The framework runs syncs on its own thread.
        Thread worker = new Thread(() -> SyncService.syncAdapter.onPerformSync(null, extras, "com.zenlavo.zenrazo.provider", null, null));
        worker.start();
        worker.join();
        service.onDestroy();
    }

    /**
     * Runs the sync the app last requested from the framework (ContentResolver.requestSync), as the
     * framework would, and returns its scope.
     */
    int runRequestedSync() throws InterruptedException {
        android.accounts.Account account = SyncService.getAccount(app);
        Bundle extras = org.robolectric.shadows.ShadowContentResolver.getStatus(account, "com.zenlavo.zenrazo.provider").syncExtras;
        int scope = extras.getInt("SyncScopeKey", 0);
        sync(scope);
        return scope;
    }

    /** Lets the main looper run what the app posted, until the condition holds (or 10 s pass). */
    static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        do {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    @Override
    public void close() {
        // the next test finds no auth client or controller bound to this server's port
        PTRestAuthService.unsetInstance();
        SyncController.clearInstance();
        server.close();
    }
}
