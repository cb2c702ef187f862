package com.zenlavo.zenrazo.ui.leads;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.backend.services.auth.AccountDetails;
import com.zenlavo.zenrazo.backend.services.auth.PTRestAuthService;
import com.zenlavo.zenrazo.backend.services.sync.SyncAdapter;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.security.Security;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import account.AccountServiceImpl;
import app.data.DeviceId;
import app.data.repository.SecurePreferencesRepository;
import app.storage2.GathererPrefs;
import standin.keystore.AndroidKeyStoreProvider;
import standin.server.Seed;
import standin.server.StandInServer;

/**
 * The device and the server around the capture screen: the server stand-in, a keystore, a camera,
 * the staff member logged in and the event synced as the app does after activation.
 */
final class CaptureHost implements AutoCloseable {
    final StandInServer server;
    final CalroNiaApp app = CalroNiaApp.getInstance();

    CaptureHost(Seed seed) throws Exception {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
        server = StandInServer.start(seed);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    SecurePreferencesRepository prefs() {
        return app.getAppInjector().getPreferences();
    }

    /** Activation with the staff member's confirmation code, then a full sync (attendee tickets ...). */
    CaptureHost loggedInAndSynced() throws Exception {
        DeviceId.initWithContext(app);
        AccountDetails details = PTRestAuthService.getInstance().activate("C-1001", "n-ACME1234", DeviceId.getInstance().getDeviceId());
        new AccountServiceImpl(AccountManager.get(app)).addAccount("n-ACME1234", "n-ACME1234", details.getToken(), details.getBearerExpiration());
        new GathererPrefs(prefs()).setAccountDetails(details);
        Bundle extras = new Bundle();
        extras.putInt("SyncScopeKey", 0);
        SyncAdapter adapter = new SyncAdapter(app, false, false, null, prefs());
        Thread worker = new Thread(() -> adapter.onPerformSync(null, extras, null, null, null));
        worker.start();
        worker.join();
        return this;
    }

    ActivityController<CaptureLeadActivity> open(Intent intent) {
        return Robolectric.buildActivity(CaptureLeadActivity.class, intent).setup();
    }

    SyncController sync() {
        return SyncController.getInstance(app);
    }

    /** Runs the main looper (and lets the app's worker threads run) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    static Fragment current(CaptureLeadActivity activity) {
        return activity.getCurrentFragment();
    }

    @Override
    public void close() {
        server.close();
    }
}
