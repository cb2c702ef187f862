/*
 * Exercises the log-out screen against a server started once for the class, with each test signed
 * in again on a fresh app. Sign-in, lead saving and token reads run through background, off the
 * test thread, while waitUntil advances the main looper until the screen reaches the expected
 * fragment or finishes. The tests reach LogOutActivity through the tabs' menu or open it directly.
 * They check the label, fragments and dialogs along the way, and check the login state through
 * DashboardController and, where online, through the server's token and lead records.
 */
package com.zenlavo.zenrazo.ui.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.auth.PTRestAuthService;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;
import com.zenlavo.zenrazo.ui.login.LoginActivity;
import com.zenlavo.zenrazo.ui.login.controller.LoginControllerImpl;
import com.zenlavo.zenrazo.ui.tabs.TabsActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.auth.session.DashboardController;
import app.model2.Lead;
import app.model2.LeadMappingKt;
import de.greenrobot.event.EventBus;
import standin.keystore.AndroidKeyStoreProvider;
import standin.server.Seed;
import standin.server.StandInServer;

/**
 * Log out from the tabs: the syncing states, the event review, the offline screen, the confirmation
 * when leads are unsynced, the server logout and the way back to login or to the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class LogOutActivityTest {
    private static StandInServer server;
    private CalroNiaApp app;

    // One server for the class: the app's HTTP clients are process-wide and keep its address.
    @BeforeClass
    public static void startServer() throws Exception {
        AndroidKeyStoreProvider.install();
        server = StandInServer.start(Seed.demo());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void signIn() throws Exception {
        app = (CalroNiaApp) RuntimeEnvironment.getApplication();
        // A new process in each test: the singletons must not keep the last test's app.
        SyncController.clearInstance();
        PTRestAuthService.unsetInstance();
        // Activation and the device configuration fetch run off the test thread and must complete,
        // within background's 30 seconds, before each test starts.
        background(() -> {
            new LoginControllerImpl(app).activate("C-1001", "n-ACME1234");
            SyncController.getInstance(app).fetchDeviceConfiguration();
            return null;
        });
    }

    /**
     * A void step that may throw checked exceptions, which Runnable does not allow.
     */
    interface Step {
        void run() throws Exception;
    }

    /**
     * Adapts a Step to a Callable that returns null, so both overloads share one waiting path.
     */
    private static void background(Step step) throws Exception {
        background(() -> {
            step.run();
            return null;
        });
    }

    /**
     * Runs the call on a new single-thread executor and waits at most 30 seconds. A failure in the
     * call comes back as an ExecutionException and a slow call as a TimeoutException, and either
     * one fails the test.
     */
    private static <T> T background(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get(30, TimeUnit.SECONDS);
    }

    /** Lets the main looper's clock and the app's worker threads run until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each moving the looper clock 250 ms and sleeping 50 ms of real time:
        // up to 50 s of looper time and about 10 s of waiting before the final assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Saves one manual lead for Ada, which stays unsynced until the log-out screen or a sync
     * pushes it.
     */
    private void captureLead() throws Exception {
        Lead lead = LeadMappingKt.fromSource(EntryType.MANUAL);
        lead.setFirstName("Ada");
        lead.setEmail("ada@engines.test");
        background(() -> new LeadControllerImpl(app).saveLead(lead));
    }

    private static Fragment shown(LogOutActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static String text(LogOutActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unsyncedLeadsAreSyncedThenLogOutEndsTheServerSessionAndReturnsToLogin() throws Exception {
        captureLead();
        // Read before logging out so the test can later ask the server whether this same token was
        // invalidated.
        String token = background(() -> new DashboardController(app, EventBus.getDefault()).getAccountService().getAccessToken());
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
        shadowOf(tabs).clickMenuItem(R.id.logOut);
        // The activity is built from the intent the tabs started, as the menu item would open it.
        LogOutActivity activity = Robolectric.buildActivity(LogOutActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        assertEquals("Verifying sync", text(activity, R.id.screenLabel));

        // Sync runs on the app's threads; by the time the review fragment shows, the server must
        // already hold the captured lead under EX-42.
        waitUntil(() -> shown(activity) instanceof EventReviewFragment);
        assertTrue(server.leadsOf("EX-42").stream().anyMatch(l -> "Ada".equals(l.get("firstName").getAsString())));
        assertEquals("Event review", text(activity, R.id.screenLabel));

        activity.findViewById(R.id.nextButton).performClick();
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("logout_action", false));
        // The server-side logout completes on its own schedule, so the test waits for the token to
        // be rejected rather than checking it once.
        waitUntil(() -> !server.tokenValid(token));
        assertFalse(new DashboardController(app, EventBus.getDefault()).isLoggedIn());
    }

    @Test
    public void offlineWithUnsyncedLeadsShowsTheOfflineScreenAndAsksBeforeLoggingOut() throws Exception {
        captureLead();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees the device as offline, and the one captured lead is
        // still unsynced.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LogOutActivity activity = Robolectric.buildActivity(LogOutActivity.class).setup().get();

        waitUntil(() -> shown(activity) instanceof OfflineUnsyncedLeadsFragment);
        assertEquals("You are offline with 1 unsynced lead", text(activity, R.id.messageText));

        activity.findViewById(R.id.nextButton).performClick();
        waitUntil(() -> shown(activity) instanceof EventReviewFragment);
        assertEquals("1 lead not uploaded", text(activity, R.id.unsynced_leads_count));

        activity.findViewById(R.id.nextButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The negative button dismisses the confirmation: the screen stays open and the session
        // survives.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertTrue(new DashboardController(app, EventBus.getDefault()).isLoggedIn());

        // Asking again and confirming logs out even though the lead never reached the server.
        activity.findViewById(R.id.nextButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(activity::isFinishing);
        assertFalse(new DashboardController(app, EventBus.getDefault()).isLoggedIn());
    }

    @Test
    public void closingGoesBackToTheTabs() throws Exception {
        // With no lead captured and the network up, closing goes straight back to the tabs without
        // ending the session.
        LogOutActivity activity = Robolectric.buildActivity(LogOutActivity.class).setup().get();
        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(TabsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new DashboardController(app, EventBus.getDefault()).isLoggedIn());
    }
}
