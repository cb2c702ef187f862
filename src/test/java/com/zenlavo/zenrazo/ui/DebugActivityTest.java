package com.zenlavo.zenrazo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.auth.PTRestAuthService;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;
import com.zenlavo.zenrazo.ui.login.controller.LoginControllerImpl;
import com.zenlavo.zenrazo.ui.tabs.TabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.model2.Lead;
import app.model2.LeadMappingKt;
import standin.keystore.AndroidKeyStoreProvider;
import standin.server.Seed;
import standin.server.StandInServer;

/** The debug screen, opened by six taps on the home label: counts, masked access code, force sync, audit report, refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DebugActivityTest {

    /**
     * Alternates 250 ms of main-looper time with a real 50 ms sleep, so both posted UI work and
     * background threads move forward. After 200 rounds the final assertion fails if the condition
     * is still false.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static View button(View root, String text) {
        // contentEquals compares the button's CharSequence text without converting it to a String
        // first.
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            return root;
        }
        // Searches depth-first in child order and returns the first match, or null. Views that are
        // not ViewGroups fail the loop condition at once, which ends the search at the leaves.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = button(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(DebugActivity debug, int id) {
        return ((TextView) debug.findViewById(id)).getText().toString();
    }

    @Test
    public void sixTapsOnTheHomeLabelOpenTheDebugScreenWhichSyncsAndSendsTheAuditReport() throws Exception {
        AndroidKeyStoreProvider.install();
        try (StandInServer server = StandInServer.start(Seed.demo())) {
            CalroNiaApp app = (CalroNiaApp) RuntimeEnvironment.getApplication();
            // Clearing both singletons makes the activation below start without a session.
            SyncController.clearInstance();
            PTRestAuthService.unsetInstance();
            Lead lead = LeadMappingKt.fromSource(EntryType.MANUAL);
            lead.setFirstName("Ada");
            // get blocks until activation and the save finish, and rethrows any failure wrapped in
            // an ExecutionException.
            Executors.newSingleThreadExecutor().submit(() -> {
                new LoginControllerImpl(app).activate("C-1001", "n-ACME1234");
                return new LeadControllerImpl(app).saveLead(lead);
            }).get();

            TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
            View label = ((app.home.HomeFragment) tabs.getSupportFragmentManager()
                    .findFragmentById(R.id.fragmentContainer)).fragmentHomeBinding.submitButton;
            // Five taps must not start anything; only the sixth opens the debug screen.
            for (int tap = 1; tap <= 5; tap++) {
                label.performClick();
            }
            assertNull(shadowOf(tabs).peekNextStartedActivity());
            label.performClick();
            Intent opened = shadowOf(tabs).getNextStartedActivity();
            assertEquals(DebugActivity.class.getName(), opened.getComponent().getClassName());

            // Robolectric only records started activities, so the debug screen is built here from
            // the captured intent.
            DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, opened).setup().get();
            assertEquals("total lead count = 1, consented lead count = 1", text(debug, R.id.leadCounts));
            // The access-code line is filled in later, so wait for its prefix before checking the
            // rest.
            waitUntil(() -> text(debug, R.id.debug_access_code).startsWith("AccessCode: "));
            // Only the code's last four characters stay visible, and the leading part must not
            // appear anywhere in the line.
            assertTrue(text(debug, R.id.debug_access_code).startsWith("AccessCode: ******1234 ("));
            assertFalse(text(debug, R.id.debug_access_code).contains("ACME"));

            button(debug.getWindow().getDecorView(), "Force sync").performClick();
            // The force sync counts as done once the server holds a lead under the exhibitor key.
            waitUntil(() -> !server.leadsOf("EX-42").isEmpty());

            button(debug.getWindow().getDecorView(), "Send audit report").performClick();
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil(() -> server.auditReports().size() == 1);
            String filename = server.auditReports().get(0).get("filename").getAsString();
            // The screen's latest-report line must show the filename the server received.
            waitUntil(() -> filename.equals(text(debug, R.id.latest_uploaded_report)));

            button(debug.getWindow().getDecorView(), "Refresh").performClick();
            // After a refresh, the line must still show the same filename.
            waitUntil(() -> filename.equals(text(debug, R.id.latest_uploaded_report)));
        }
    }
}
