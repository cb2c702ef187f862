package com.zenlavo.zenrazo.backend.services.sync;

import android.accounts.AccountManager;
import android.os.Looper;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;
import com.zenlavo.zenrazo.backend.services.auth.AccountDetails;
import com.zenlavo.zenrazo.backend.services.auth.PTRestAuthService;

import account.AccountServiceImpl;
import app.data.DeviceId;
import app.data.repository.SecurePreferencesRepository;
import app.resend.ResendAttemptsManager;
import app.storage2.GathererPrefs;
import app.sync.SyncAccountConfig;
import callbacks.InitCallback;
import errors.SurveyException;
import org.robolectric.Shadows;
import standin.keystore.AndroidKeyStoreProvider;
import standin.server.Seed;
import standin.server.StandInServer;

/**
 * Test host for the backend jobs: the server stand-in on a free port, the keystore a device has,
 * and the app as Robolectric creates it from the manifest, with the object graph it builds
 * (database, preferences, network) reached through app.getAppInjector().
 */
public final class BackendHost {
    public final StandInServer server;
    public final CalroNiaApp app;
    public final CalroNiaDatabase db;
    public final SecurePreferencesRepository securePrefs;

    public BackendHost(Seed seed) throws Exception {
        server = StandInServer.start(seed);
        AndroidKeyStoreProvider.install();
        app = CalroNiaApp.getInstance();
        DeviceId.initWithContext(app);
        db = app.getAppInjector().getDatabase();
        securePrefs = app.getAppInjector().getPreferences();
        SyncController.clearInstance();
        PTRestAuthService.unsetInstance();
        ResendAttemptsManager.clearInstance();
        SyncAccountConfig.reset();
        GathererPrefs.accountDetails = null;
    }

    /**
     * Logs in as the app does after activation: account with token, details stored, the survey
     * manager (which the sync asks for answer sets) initialized.
     */
    public AccountDetails login(String code, String confirmation) throws Exception {
        AccountDetails details = PTRestAuthService.getInstance().activate(confirmation, code, DeviceId.getInstance().getDeviceId());
        new AccountServiceImpl(AccountManager.get(app)).addAccount(code, code, details.getToken(), details.getBearerExpiration());
        new GathererPrefs(securePrefs).setAccountDetails(details);
        boolean[] ready = new boolean[1];
        SyncController.getInstance(app).getBusinessCardStore().initialize(new InitCallback() {
            public void onInitialized(LCQuestionsManager manager) { ready[0] = true; }
            public void onError(SurveyException e) { throw new AssertionError(e); }
        });
        for (int i = 0; i < 200 && !ready[0]; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return details;
    }

}
