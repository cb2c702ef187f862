package com.zenlavo.zenrazo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.zenlavo.zenrazo.backend.services.sync.SyncService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Security;

import app.di.CalroNiaAppComponent;
import standin.keystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class CalroNiaAppTest {
    @BeforeClass
    public static void installKeystore() {
        // one per sandbox: a provider another sandbox installed knows other key spec classes
        if (!(Security.getProvider("AndroidKeyStore") instanceof AndroidKeyStoreProvider)) {
            Security.removeProvider("AndroidKeyStore");
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    @Test
    public void theAppBuildsItsGraphAndInjectsWhatAndroidCreates() {
        CalroNiaApp app = (CalroNiaApp) RuntimeEnvironment.getApplication();
        CalroNiaAppComponent graph = app.getAppInjector();

        // one database, one sync lifecycle (login starts what logout stops), one network interceptor
        assertSame(graph.getDatabase(), graph.getDatabase());
        assertSame(graph.getSyncLifecycleManager(), graph.getApplicationInjector());
        assertSame(graph.getInterceptor(), graph.getCertificateTransparencyInterceptor());

        // the service asks dagger-android for its fields in onCreate; the app dispatches to its subcomponent
        SyncService service = Robolectric.setupService(SyncService.class);
        assertNotNull(service.settings);
    }
}
