/*
 * Checks the tabs screen over a LeadsSession: the home dashboard's lead and sync counts, the
 * offline and auto-sync banners, and switching tabs and going back. It also covers the home header
 * with and without a barcode scanner, and the event-end snackbar. Leads are saved through the
 * session, sync work runs on a separate executor, and settle lets the screen catch up. The
 * assertion after each settle checks the condition again.
 */
package com.zenlavo.zenrazo.ui.tabs;

import static com.zenlavo.zenrazo.ui.leads.LeadsSession.settle;
import static com.zenlavo.zenrazo.ui.leads.LeadsSession.tap;
import static com.zenlavo.zenrazo.ui.leads.LeadsSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.symbol.emdk.barcode.BarcodeManager;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerInfo;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.ui.leads.CaptureLeadActivity;
import com.zenlavo.zenrazo.ui.leads.LeadsSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.concurrent.Executors;

import app.home.HomeFragment;
import app.lead.ui.LeadListFragment;
import app.storage2.GathererPrefs;

/**
 * Every test runs with a 400 by 1600 dp screen configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class TabsActivityTest {

    @Test
    public void dashboardCountsTheLeadsAndWhetherTheyAreSynced() throws Exception {
        try (LeadsSession session = new LeadsSession()) {
            // One scanned and one manual lead, neither synced, give a total of 2 and the text 2
            // leads not synced.
            session.save("Ada", "Lovelace", "Engines", "ada@example.org", EntryType.SCANNED);
            session.save("Bob", "Zed", "Acme", "bob@example.org", EntryType.MANUAL);
            ActivityController<TabsActivity> controller = Robolectric.buildActivity(TabsActivity.class).setup();
            TabsActivity tabs = controller.get();
            View home = tabs.findViewById(R.id.fragmentContainer);
            settle(() -> texts(home).contains("2 leads not synced"));
            // The event name and the total of 2 are read from the same home view as the sync text.
            assertTrue(texts(home).contains("Packaging Expo"));
            assertTrue(texts(home).contains("2"));
            assertTrue(texts(home).contains("leads collected"));

            // Pushing the pending leads runs off the test thread, and get() waits for it to
            // finish.
            Executors.newSingleThreadExecutor().submit(() -> {
                SyncController.getInstance(session.app).pushPendingLeads();
                return null;
            }).get();
            settle(() -> texts(home).contains("All leads synced"));
            assertTrue(texts(home).contains("All leads synced"));

            // Turned sideways, the screen shows one dashboard, not a new one over the restored one.
            TabsActivity turned = controller.recreate().get();
            // The count covers every fragment in the manager whose id is the container's, so both
            // a restored one and a newly added one would be counted.
            assertEquals(1, turned.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getId() == R.id.fragmentContainer).count());
        }
    }

    @Test
    public void bannersShowWhileOfflineAndWhileAutoSyncIsOff() throws Exception {
        try (LeadsSession session = new LeadsSession()) {
            // Auto-sync off and no active network: both banners must show as soon as the activity
            // is set up.
            ContentResolver.setMasterSyncAutomatically(false);
            shadowOf((ConnectivityManager) session.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
            assertEquals(View.VISIBLE, tabs.findViewById(R.id.offlineBar).getVisibility());
            View syncBar = tabs.findViewById(R.id.masterSyncBar);
            assertEquals(View.VISIBLE, syncBar.getVisibility());

            TextView link = tabs.findViewById(R.id.masterSyncStatusLabel);
            ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
            // The first clickable span in the label turns auto-sync back on and hides its bar; the
            // offline bar is not checked again.
            assertTrue(ContentResolver.getMasterSyncAutomatically());
            assertEquals(View.GONE, syncBar.getVisibility());
        }
    }

    @Test
    public void tabsSwitchBetweenHomeAndLeadsAndBackReturnsHome() throws Exception {
        try (LeadsSession session = new LeadsSession()) {
            TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
            // Three tabs; index 1, the second, holds the lead list.
            assertEquals(3, tabs.tabLayout.getTabCount());
            // a finger on the tab's label
            tap(tabs.tabLayout.getTabAt(1).getCustomView());
            settle(() -> tabs.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof LeadListFragment);
            assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof LeadListFragment);

            // Back from the lead list returns to home instead of finishing the activity.
            tabs.onBackPressed();
            settle(() -> tabs.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HomeFragment);
            assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HomeFragment);
            assertFalse(tabs.isFinishing());
        }
    }

    @Test
    public void homeOffersScanALeadBesideTheLeadCountOnAPhone() throws Exception {
        try (LeadsSession session = new LeadsSession()) {
            session.save("Ada", "Lovelace", "Engines", "ada@example.org", EntryType.SCANNED);
            // the sync brings the exhibitor's device names: with several, the header takes taps
            Executors.newSingleThreadExecutor().submit(() -> {
                SyncController.getInstance(session.app).refreshDeviceNames();
                return null;
            }).get();
            // Without the EMDK library and scanner set up as in the next test, home must show the
            // scan link, not the scanner-ready text.
            TabsActivity phone = Robolectric.buildActivity(TabsActivity.class).setup().get();
            View home = phone.findViewById(R.id.fragmentContainer);
            settle(() -> texts(home).contains("1 lead not synced"));
            assertTrue(texts(home).contains("1"));
            assertFalse(texts(home).contains(phone.getString(R.string.dashboardScannerReady)));
            tap(home.findViewById(R.id.scanTextView));
            assertEquals(CaptureLeadActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void homeShowsTheScannerStateOnAZebraDevice() throws Exception {
        // Added before the session and the activity start, so the app finds one imager scanner
        // when it looks.
        BarcodeManager.deviceScanners.add(new Scanner(new ScannerInfo("Imager", ScannerInfo.DeviceType.IMAGER)));
        try (LeadsSession session = new LeadsSession()) {
            // Registering the EMDK library name makes the package manager report it as present on
            // this device.
            shadowOf(session.app.getPackageManager()).addSystemSharedLibraryName("com.symbol.emdk");
            TabsActivity zebra = Robolectric.buildActivity(TabsActivity.class).setup().get();
            View home = zebra.findViewById(R.id.fragmentContainer);
            settle(() -> texts(home).contains("All leads synced"));
            assertTrue(texts(home).contains(zebra.getString(R.string.dashboardScannerReady)));
            assertFalse(texts(home).contains(zebra.getString(R.string.dashboardScanLead)));
        } finally {
            // The scanner list is static, so it is emptied even when the test fails, keeping it
            // out of other tests.
            BarcodeManager.deviceScanners.clear();
        }
    }

    @Test
    public void eventEndSnackbarShowsOnceTheEventHasEnded() throws Exception {
        try (LeadsSession session = new LeadsSession()) {
            TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
            // An end date one minute (60,000 ms) in the past; updateRegistrationWindow must then
            // notice the ended event and bring up the snackbar.
            new GathererPrefs(tabs.getPreferences()).setEventEndDate(new Date(System.currentTimeMillis() - 60_000));
            SyncController.getInstance(session.app).updateRegistrationWindow();
            settle(() -> tabs.eventEndSnackbarHandler.isSnackbarShown());
            assertTrue(tabs.eventEndSnackbarHandler.isSnackbarShown());
            assertTrue(texts(tabs.findViewById(R.id.coordinatorLayout))
                    .contains(tabs.getString(R.string.eventEndedSnackbarMessage)));
        }
    }
}
