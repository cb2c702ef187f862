package com.zenlavo.zenrazo.ui.leads;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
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

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import account.AccountServiceImpl;
import app.data.DeviceId;
import app.resend.ResendAttemptsManager;
import app.sync.SyncAccountConfig;
import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import app.data.repository.SecurePreferencesRepository;
import app.storage2.GathererPrefs;
import app.storage2.InputMethodPrefs;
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
    private ServerSocket proxy;
    private final ProxySelector directProxies = ProxySelector.getDefault();

    CaptureHost(Seed seed) throws Exception {
        AndroidKeyStoreProvider.install();
        server = StandInServer.start(seed);
        // The app's singletons outlive one test in the same sandbox: start from a fresh device.
        SyncController.clearInstance();
        PTRestAuthService.unsetInstance();
        ResendAttemptsManager.clearInstance();
        SyncAccountConfig.reset();
        LCQuestionsManager.clearInstance();
        GathererPrefs.accountDetails = null;
        // so do the sandbox's database and preferences: start in camera mode, NFC tags not handled
        new GathererPrefs(prefs()).setScanMode(0);
        new InputMethodPrefs(app).setHandleNfcTags(false);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** A device with NFC, switched on. */
    void nfcOn() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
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
        syncNow();
        return this;
    }

    /** A full sync as the sync adapter runs it (push leads and cards, pull the event). */
    void syncNow() throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putInt("SyncScopeKey", 0);
        SyncAdapter adapter = new SyncAdapter(app, false, false, null, prefs());
        Thread worker = new Thread(() -> adapter.onPerformSync(null, extras, null, null, null));
        worker.start();
        worker.join();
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

    /**
     * From now on the server answers a badge look-up (single_fetch) after 5 s: a proxy in front of
     * it holds each request naming it before passing it on.
     */
    CaptureHost slowLookups() throws Exception {
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket client = proxy.accept();
                    Socket upstream = new Socket(InetAddress.getLoopbackAddress(), server.port());
                    pipe(client, upstream, true);
                    pipe(upstream, client, false);
                } catch (IOException e) {
                    return;
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // clients built meanwhile keep this selector: once the proxy is closed they go direct
                return proxy.isClosed() ? directProxies.select(uri)
                        : List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), proxy.getLocalPort())));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        return this;
    }

    private static void pipe(Socket from, Socket to, boolean holdLookups) {
        Thread t = new Thread(() -> {
            byte[] buf = new byte[8192];
            try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
                for (int n; (n = in.read(buf)) > 0; ) {
                    if (holdLookups && new String(buf, 0, n, StandardCharsets.ISO_8859_1).contains("single_fetch")) {
                        Thread.sleep(5000);
                    }
                    out.write(buf, 0, n);
                    out.flush();
                }
            } catch (IOException | InterruptedException ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void close() throws IOException {
        if (proxy != null) {
            ProxySelector.setDefault(directProxies);
            proxy.close();
        }
        server.close();
    }
}
