/*
 * Checks what happens when the stored licence date is already in the past. The device is activated
 * off screen through LoginHost, and then only the locally stored expiration date is set one second
 * back. Opening the tabs must finish them and start LicenseExpiredActivity. On that screen the
 * back key does nothing, and its button returns to login with the logout extra and a session that
 * no longer validates. Signing in again with the same access code must then reach the tabs without
 * an activation step.
 */
package com.zenlavo.zenrazo.ui.login;

import static com.zenlavo.zenrazo.ui.login.LoginHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.ui.login.controller.LoginControllerImpl;
import com.zenlavo.zenrazo.ui.tabs.TabsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Date;

import app.storage2.GathererPrefs;
import standin.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class LicenceExpiredTest {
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
    public void anExpiredLicenceOnReturnLeadsToTheLicenceScreenWhichOnlyGoesBackToLogin() throws Exception {
        activateOutsideTheScreen(app);
        // time passes: the licence date the device keeps is behind it when the user comes back
        new GathererPrefs(CalroNiaApp.getInstance().getAppInjector().getAppPreferences())
                .setLicenseValidExpirationDate(new Date(System.currentTimeMillis() - 1000));

        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
        // await polls up to 400 times with 25 ms sleeps and fails the test if the tabs never
        // finish.
        await(tabs::isFinishing);
        Intent expired = shadowOf(tabs).getNextStartedActivity();
        assertEquals(LicenseExpiredActivity.class.getName(), expired.getComponent().getClassName());

        LicenseExpiredActivity licence = Robolectric.buildActivity(LicenseExpiredActivity.class, expired).setup().get();
        // Back must leave the licence screen running, so the only way out is its button.
        licence.onBackPressed();
        assertFalse(licence.isFinishing());
        tap(licence, "Back to login");
        Intent login = shadowOf(licence).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("logout_action", false));
        assertTrue(licence.isFinishing());
        // A new controller reads the stored session, so this checks what the device kept rather
        // than the screen's own controller.
        assertFalse(new LoginControllerImpl(app).validateSession());

        // the device stays activated on the server: signing in again goes straight to the tabs
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the splash, without its slide after a logout
        await(() -> shows(again, "Sign in"));
        type(again, "n-ACME1234");
        tap(again, "Sign in");
        await(again::isFinishing);
        assertEquals(TabsActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
