package com.zenlavo.zenrazo.backend.services.sync;

import android.accounts.AccountManager;

import androidx.room.Room;

import com.google.gson.Gson;
import com.zenlavo.oss.android.gson.RawJsonTypeAdapter;
import com.zenlavo.oss.android.gson.TimestampTypeAdapter;
import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;
import com.zenlavo.zenrazo.backend.services.auth.AccountDetails;
import com.zenlavo.zenrazo.backend.services.auth.PTRestAuthService;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Date;

import account.AccountServiceImpl;
import api.ApiResponse;
import api.LeadCaptureService;
import app.data.DeviceId;
import app.data.repository.*;
import app.di.CalroNiaAppComponent;
import app.network.AuthHeaderInterceptor;
import app.network.ReauthInterceptor;
import app.resend.ResendAttemptsManager;
import app.storage2.GathererPrefs;
import app.sync.SyncAccountConfig;
import app.zenrazo.core.SessionController;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.server.Seed;
import standin.server.StandInServer;

/**
 * Test host for the backend jobs: the server stand-in on a free port, an in-memory database, and
 * the app component's part (CalroNiaAppComponent: preferences, database, network interceptor,
 * SessionController's repositories) until the hand-written component builds; then these tests
 * take app.getAppInjector() as the app makes it.
 */
public final class BackendHost {
    public final StandInServer server;
    public final CalroNiaApp app;
    public final CalroNiaDatabase db;
    public final SecurePreferencesRepository securePrefs;
    public final Retrofit retrofit;

    public BackendHost(Seed seed) throws Exception {
        server = StandInServer.start(seed);
        app = CalroNiaApp.getInstance();
        DeviceId.initWithContext(app);
        db = Room.inMemoryDatabaseBuilder(app, CalroNiaDatabase.class).allowMainThreadQueries().build();
        securePrefs = new SecurePreferencesRepository(db.attendeeDao());
        Interceptor network = chain -> chain.proceed(chain.request());
        Gson gson = new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().disableHtmlEscaping()
                .registerTypeAdapter(Date.class, new TimestampTypeAdapter()).registerTypeAdapter(ApiResponse.class, new RawJsonTypeAdapter())
                .registerTypeAdapter(com.zenlavo.zenrazo.backend.services.VeltazoDocumentType.class, new com.zenlavo.zenrazo.backend.services.VeltazoDocumentTypeAdapter())
                .registerTypeAdapter(app.model2.BcsImageType.class, new com.zenlavo.zenrazo.backend.services.LeadAssociatedDataTypeAdapter()).create();
        OkHttpClient client = new OkHttpClient.Builder().cache(new Cache(new File(app.getCacheDir(), "http"), 1_000_000))
                .addInterceptor(new AuthHeaderInterceptor(app, true, false, false, securePrefs))
                .addInterceptor(new ReauthInterceptor(new AccountServiceImpl(AccountManager.get(app)))).build();
        retrofit = new Retrofit.Builder().baseUrl(app.getCurrentEndpoint().getBaseUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        LeadCaptureService service = retrofit.create(LeadCaptureService.class);
        DeviceConfigRepository deviceConfig = new DeviceConfigRepository(app, service, service, new Cache(new File(app.getCacheDir(), "c2"), 1_000_000));
        InvocationHandler h = (proxy, m, args) -> {
            switch (m.getName()) {
                case "getPreferences": return securePrefs;
                case "getDatabase": return db;
                case "getInterceptor": return network;
                case "inject": {
                    SessionController c = (SessionController) args[0];
                    c.badgeRepository = new AppointmentGuestRepository(db.appointmentGuestDao());
                    c.leadRepository = new AppointmentRepository(db.appointmentDao());
                    c.sessionComponent = new AssociationRepository(db.associationDao());
                    c.eventRepository = new AttendeeRepository(db.statusDao());
                    c.profileRepository = new AuditItemRepository(db.auditItemDao());
                    c.settingsStore = new VeltazoDocumentGroupRepository(db.documentGroupDao());
                    c.preferencesStore = new VeltazoDocumentRepository(db.veltazoDocumentDao());
                    c.accountStore = new VeltazoDocumentGroupMappingRepository(db.documentGroupMappingDao());
                    c.userStore = new LeadAssociatedDataRepository(db.leadAssociatedDataDao());
                    c.syncRepository = new LeadRepository(db.leadDao());
                    c.cacheProvider = () -> deviceConfig;
                    return null;
                }
                default:
                    if (m.isDefault()) return InvocationHandler.invokeDefault(proxy, m, args);
                    throw new UnsupportedOperationException(m.getName());
            }
        };
        app.appInjector = (CalroNiaAppComponent) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{CalroNiaAppComponent.class}, h);
        SyncController.clearInstance();
        PTRestAuthService.unsetInstance();
        ResendAttemptsManager.clearInstance();
        SyncAccountConfig.reset();
        GathererPrefs.accountDetails = null;
    }

    /** Binds the manifest's account authenticator service into the account manager, as the device does. */
    public void bindAuthenticator() throws Exception {
        android.content.Intent intent = new android.content.Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentServices(intent, 0).get(0).serviceInfo.name;
        android.app.Service service = (android.app.Service) org.robolectric.Robolectric.buildService(
                Class.forName(name).asSubclass(android.app.Service.class), intent).create().get();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCOUNT_MANAGER);
        ShadowAuthenticatingAccountManager.authenticator = service.onBind(intent);
    }

    /** Logs in as the app does after activation: account with token, details stored. */
    public AccountDetails login(String code, String confirmation) throws Exception {
        AccountDetails details = PTRestAuthService.getInstance().activate(confirmation, code, DeviceId.getInstance().getDeviceId());
        new AccountServiceImpl(AccountManager.get(app)).addAccount(code, code, details.getToken(), details.getBearerExpiration());
        new GathererPrefs(securePrefs).setAccountDetails(details);
        return details;
    }
}
