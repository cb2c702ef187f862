/*
 * Starts the application as Robolectric builds it from the manifest, and checks its dependency
 * graph and injection. One test compares graph accessors for shared instances and starts a service
 * to see its field filled. The other resolves the launcher activity, runs it past its splash
 * delay, and checks an injected field and the fragment on screen. A keystore provider is installed
 * once for the class, before either test runs.
 */
package com.zenlavo.zenrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.zenlavo.zenrazo.backend.services.sync.SyncService;
import com.zenlavo.zenrazo.ui.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.di.CalroNiaAppComponent;
import app.login.LoginCredentialsFragment;
import standin.keystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class CalroNiaAppTest {
    @BeforeClass
    public static void installKeystore() {
        AndroidKeyStoreProvider.install();
    }

    @Test
    public void theAppBuildsItsGraphAndInjectsWhatAndroidCreates() {
        // The cast holds only because the manifest names CalroNiaApp as the application class.
        CalroNiaApp app = (CalroNiaApp) RuntimeEnvironment.getApplication();
        CalroNiaAppComponent graph = app.getAppInjector();

        // one database, one sync lifecycle (login starts what logout stops), one network interceptor
        assertSame(graph.getDatabase(), graph.getDatabase());
        assertSame(graph.getSyncLifecycleManager(), graph.getApplicationInjector());
        // Both interceptor accessors must hand out the very same object.
        assertSame(graph.getInterceptor(), graph.getCertificateTransparencyInterceptor());

        // the service asks dagger-android for its fields in onCreate; the app dispatches to its subcomponent
        SyncService service = Robolectric.setupService(SyncService.class);
        // setupService runs onCreate, so a non-null field here shows that injection reached the
        // service.
        assertNotNull(service.settings);
    }

    @Test
    public void theLauncherOpensTheAccessCodeFormAfterTheSplash() {
        CalroNiaApp app = (CalroNiaApp) RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity matching MAIN with LAUNCHER in this package must be the login screen.
        assertEquals(LoginActivity.class.getName(), app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // Three seconds of main-looper time let the splash step finish, so the credentials
        // fragment is in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // AndroidInjection reached the activity's subcomponent through the app
        assertNotNull(login.auditItemRepository);
        Fragment shown = login.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(shown instanceof LoginCredentialsFragment);
        // isShown also requires every ancestor to be visible, so a fragment that is attached but
        // hidden fails here.
        assertTrue(shown.getView().isShown());
    }
}
