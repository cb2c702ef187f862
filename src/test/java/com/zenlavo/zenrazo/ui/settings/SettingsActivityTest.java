/*
 * Signs in against a server started from the demo seed, refreshes the device names, opens the
 * settings screen from the tabs' menu and picks the third name in its list. The pick must show as
 * checked. It must then be copied, with its code, onto a lead saved afterwards, so the test covers
 * both the list and the lead-saving path that reads the choice.
 */
package com.zenlavo.zenrazo.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Executors;

import app.model2.Lead;
import app.model2.LeadMappingKt;
import standin.keystore.AndroidKeyStoreProvider;
import standin.server.Seed;
import standin.server.StandInServer;

/** Device name, from the tabs' menu: the exhibitor's names from the server, the one picked goes on new leads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void pickedDeviceNameIsCheckedAndStampedOnNewLeads() throws Exception {
        AndroidKeyStoreProvider.install();
        // The server closes at the end of the try block, even when an assertion fails.
        try (StandInServer server = StandInServer.start(Seed.demo())) {
            CalroNiaApp app = (CalroNiaApp) RuntimeEnvironment.getApplication();
            // Both singletons are cleared so they do not keep state from a previous test.
            SyncController.clearInstance();
            PTRestAuthService.unsetInstance();
            // Activation and the name refresh run on another thread; get() waits for both and
            // rethrows their failure.
            Executors.newSingleThreadExecutor().submit(() -> {
                new LoginControllerImpl(app).activate("C-1001", "n-ACME1234");
                SyncController.getInstance(app).refreshDeviceNames();
                return null;
            }).get();

            TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
            shadowOf(tabs).clickMenuItem(R.id.deviceNameOptionItem);
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
            assertEquals("Device name", ((TextView) settings.findViewById(R.id.screenLabel)).getText().toString());
            RecyclerView list = settings.findViewById(R.id.lead_list);
            assertEquals(3, list.getAdapter().getItemCount());
            // Position 2 is the third adapter item, the one labelled Booth 2.
            RecyclerView.ViewHolder booth2 = list.findViewHolderForAdapterPosition(2);
            assertEquals("Booth 2", ((TextView) booth2.itemView.findViewById(R.id.device_name_item_label)).getText().toString());
            booth2.itemView.performClick();
            // Runs the pending main-thread work so the click's result is bound; the holder is then
            // looked up again rather than reused.
            ShadowLooper.idleMainLooper();
            assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.device_name_item_checkbox)).isChecked());

            Lead lead = LeadMappingKt.fromSource(EntryType.MANUAL);
            lead.setFirstName("Ada");
            Lead saved = Executors.newSingleThreadExecutor().submit(() -> new LeadControllerImpl(app).saveLead(lead)).get();
            // Both the name and its code B2 come from the picked entry.
            assertEquals("Booth 2", saved.getDeviceName());
            assertEquals("B2", saved.getDeviceCode());
        }
    }
}
