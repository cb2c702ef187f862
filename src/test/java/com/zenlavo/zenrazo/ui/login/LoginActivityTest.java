package com.zenlavo.zenrazo.ui.login;

import static com.zenlavo.zenrazo.ui.login.LoginHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;
import app.login.LoginCredentialsFragment;
import app.storage2.GathererPrefs;
import com.zenlavo.zenrazo.backend.services.sync.SyncService;
import com.zenlavo.zenrazo.ui.login.controller.LoginControllerImpl;
import com.zenlavo.zenrazo.ui.tabs.TabsActivity;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import standin.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = new LoginHost(Seed.demo());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void aWrongAccessCodeAndAnEmptyOneAreRefusedWithTheUserErrorMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> shows(login, "Sign in"));
        type(login, "n-WRONG1");
        tap(login, "Sign in");
        // A wrong code ends on the failed fragment, which must show both the user error title and
        // its message.
        await(() -> screen(login) instanceof LoginFailedFragment);
        assertTrue(shows(login, app.getString(R.string.userErrorTitle)));
        assertTrue(shows(login, app.getString(R.string.userErrorMessage)));

        tap(login, "OK");
        await(() -> screen(login) instanceof LoginCredentialsFragment && shows(login, "Sign in"));
        // The empty code is submitted through the keyboard's go action instead of the button, and
        // it must be refused the same way.
        type(login, "");
        field(login).onEditorAction(EditorInfo.IME_ACTION_GO);
        await(() -> screen(login) instanceof LoginFailedFragment);
        assertTrue(shows(login, app.getString(R.string.userErrorMessage)));
    }

    @Test
    public void withoutANetworkTheSignInEndsOnTheNetworkFailure() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> shows(login, "Sign in"));
        // The network is removed only after the form is shown, so just the sign-in sees no active
        // network and fails with the network message.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        type(login, "n-ACME1234");
        tap(login, "Sign in");
        await(() -> screen(login) instanceof LoginFailedFragment);
        assertTrue(shows(login, app.getString(R.string.activationFailed)));
        assertTrue(shows(login, app.getString(R.string.error_network_required)));

        tap(login, "OK");
        await(() -> screen(login) instanceof LoginCredentialsFragment && shows(login, "Sign in"));
    }

    @Test
    public void aDeviceIsActivatedOnlyWhileTheLicenceIsInForce() throws Exception {
        // Removing the second staff entry leaves one holder of the access code, so sign-in skips
        // the badge step and goes straight to activation.
        host.seed.exhibitor().staff.remove(1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> shows(login, "Sign in"));
        type(login, "n-ACME1234");
        tap(login, "Sign in");
        await(() -> screen(login) instanceof LoginActivateFragment && shows(login, "Dana Booth"));
        assertTrue(shows(login, "Acme Labels"));

        // The licence is moved into the past after the activation screen appears, so the server
        // refuses the activation itself and nothing valid is stored.
        host.seed.exhibitor().licenceExpiration = System.currentTimeMillis() - 1000;
        tap(login, "Activate this device");
        await(() -> screen(login) instanceof LoginFailedFragment);
        assertTrue(shows(login, app.getString(R.string.userErrorMessage)));
        assertFalse(new LoginControllerImpl(app).validateSession());
    }

    @Test
    public void anActivatedDeviceLandsOnTheTabsWithSyncStarted() throws Exception {
        host.seed.exhibitor().staff.remove(1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> shows(login, "Sign in"));
        type(login, "n-ACME1234");
        tap(login, "Sign in");
        await(() -> shows(login, "Activate this device"));
        tap(login, "Activate this device");
        await(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TabsActivity.class.getName(), next.getComponent().getClassName());
        Account account = SyncService.getAccount(app);
        // ShadowContentResolver counts requestSync calls per account and authority, so a count
        // above zero proves that activation asked for a sync.
        assertTrue(ShadowContentResolver.getStatus(account, "com.zenlavo.zenrazo.provider").syncRequests > 0);
    }

    @Test
    public void aSecondStartWithALiveSessionGoesStraightToTheTabs() throws Exception {
        activateOutsideTheScreen(app);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // activateOutsideTheScreen stores a valid session, so the screen finishes on its own and
        // starts the tabs.
        await(login::isFinishing);
        assertEquals(TabsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSessionWhoseLicenceRanOutStaysOnTheLoginForm() throws Exception {
        activateOutsideTheScreen(app);
        // Only the stored date is moved; the server's licence is left in force.
        new GathererPrefs(CalroNiaApp.getInstance().getAppInjector().getAppPreferences())
                .setLicenseValidExpirationDate(new Date(System.currentTimeMillis() - 1000));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> shows(login, "Sign in"));
        assertFalse(login.isFinishing());
        // No activity may be started, because the user has to sign in again.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void backStillLeavesTheFormAfterTheScreenIsRecreated() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        await(() -> shows(controller.get(), "Sign in"));
        // recreate destroys and rebuilds the activity, and back must still finish the rebuilt one.
        LoginActivity login = controller.recreate().get();
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }
}
