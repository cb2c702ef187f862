/*
 * Drives the login screen's resend-access-code link through ResendCodeActivity three times with
 * the same address and checks that the server saw each of those requests in order. It then checks
 * that a fourth tap opens a dialog instead of the resend screen.
 */
package com.zenlavo.zenrazo.ui.login;

import static com.zenlavo.zenrazo.ui.login.LoginHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenlavo.zenrazo.ui.resend.ResendCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class ResendAccessCodeTest {
    /**
     * Built from the demo seed before each test and closed after it; its server keeps the
     * addresses of the resend requests it received.
     */
    private LoginHost host;

    @Before
    public void setUp() throws Exception {
        host = new LoginHost(Seed.demo());
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void theAccessCodeIsResentByEmailThreeTimesAtMost() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> shows(login, "Resend my access code"));
        for (int attempt = 1; attempt <= 3; attempt++) {
            tap(login, "Resend my access code");
            Intent resend = shadowOf(login).getNextStartedActivity();
            assertEquals(ResendCodeActivity.class.getName(), resend.getComponent().getClassName());
            // The screen is built from the intent the login screen started, so it receives
            // whatever extras login put there.
            ResendCodeActivity screen = Robolectric.buildActivity(ResendCodeActivity.class, resend).setup().get();
            type(screen, "lee@acme.test");
            tap(screen, "Send");
            await(() -> shows(screen, "Check your e-mail"));
            tap(screen, "OK");
            assertTrue(screen.isFinishing());
        }
        assertEquals(List.of("lee@acme.test", "lee@acme.test", "lee@acme.test"), host.server.resendProbes());

        // After three resends the link no longer starts an activity, and a showing dialog takes
        // its place.
        tap(login, "Resend my access code");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
