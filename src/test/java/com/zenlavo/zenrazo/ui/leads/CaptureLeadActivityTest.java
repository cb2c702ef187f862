package com.zenlavo.zenrazo.ui.leads;

import static com.zenlavo.zenrazo.ui.leads.CaptureHost.current;
import static com.zenlavo.zenrazo.ui.leads.CaptureHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zenlavo.zenrazo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import com.zenlavo.zenrazo.ui.login.ScannerView;
import lead.scan.ContactSyncTarget;
import lead.scan.ScanBusinessCardFragment;

import com.symbol.emdk.barcode.BarcodeManager;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerInfo;

import java.util.List;

import app.lead.ui.LeadResultFragment;
import app.model2.BcsImageType;
import app.model2.Lead;
import app.storage2.GathererPrefs;
import app.storage2.InputMethodPrefs;
import lead.scan.ScanFragment;
import standin.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class CaptureLeadActivityTest {

    @Test
    public void cameraBadgeScanShowsTheAttendeeAndSavesTheLead() throws Exception {
        try (CaptureHost host = new CaptureHost(Seed.demo()).loggedInAndSynced()) {
            CaptureLeadActivity activity = host.open(new Intent()).get();
            waitFor(() -> current(activity) instanceof ScanFragment);

            ((ScanFragment) current(activity)).handleResult(new Result("R-5001", null, null, BarcodeFormat.QR_CODE));
            waitFor(() -> current(activity) instanceof LeadResultFragment && current(activity).getView() != null);

            TextView name = current(activity).getView().findViewById(R.id.leadNameLabel);
            assertEquals("Ada Lovelace", name.getText().toString());
            List<Lead> saved = host.sync().getSyncRepository().getPendingLeads();
            assertEquals(1, saved.size());
            assertEquals("ada@engines.test", saved.get(0).getEmail());
            assertTrue(!saved.get(0).isUnmatched());
        }
    }

    private static Lead scanAndSave(CaptureHost host, CaptureLeadActivity activity, String badge) throws Exception {
        waitFor(() -> current(activity) instanceof ScanFragment);
        ((ScanFragment) current(activity)).handleResult(new Result(badge, null, null, BarcodeFormat.QR_CODE));
        waitFor(() -> current(activity) instanceof LeadResultFragment && current(activity).getView() != null);
        List<Lead> saved = host.sync().getSyncRepository().getPendingLeads();
        assertEquals(1, saved.size());
        return saved.get(0);
    }

    @Test
    public void unknownBadgeIsLookedUpThenSavedAsUnmatchedLead() throws Exception {
        try (CaptureHost host = new CaptureHost(Seed.demo()).loggedInAndSynced()) {
            CaptureLeadActivity activity = host.open(new Intent()).get();
            Lead lead = scanAndSave(host, activity, "R-9999");
            assertTrue(lead.isUnmatched());
            assertEquals("R-9999", lead.getRawScannedBadgeText());
        }
    }

    @Test
    public void ulcBadgeIsLookedUpOnTheServer() throws Exception {
        Seed seed = Seed.demo();
        seed.exhibitor().ulcEnabled = true;
        seed.exhibitor().ulcMode = "FULL";
        seed.badgeConfig.add("dataTags", Seed.object("ticketReferenceId", 0, "firstName", 1, "lastName", 2));
        try (CaptureHost host = new CaptureHost(seed).loggedInAndSynced()) {
            // registered after the device's last sync: only the server knows the badge
            seed.attendees.add(Seed.attendee("R-6001", null, "Katherine", "Johnson", "kj@nasa.test", "NASA", "Mathematician"));
            CaptureLeadActivity activity = host.open(new Intent()).get();
            Lead lead = scanAndSave(host, activity, "R-6001|Katherine|Johnson");
            assertEquals("Johnson", lead.getLastName());
            assertEquals("kj@nasa.test", lead.getEmail());
            assertTrue(!lead.isUnmatched());
        }
    }

    @Test
    public void lookUpTimeoutMakesAnUnmatchedLeadWithTheBadge() throws Exception {
        Seed seed = Seed.demo();
        seed.exhibitor().ulcEnabled = true;
        seed.exhibitor().ulcMode = "FULL";
        seed.badgeConfig.add("dataTags", Seed.object("ticketReferenceId", 0, "firstName", 1, "lastName", 2));
        try (CaptureHost host = new CaptureHost(seed).slowLookups().loggedInAndSynced()) {
            seed.attendees.add(Seed.attendee("R-6001", null, "Katherine", "Johnson", "kj@nasa.test", "NASA", "Mathematician"));
            CaptureLeadActivity activity = host.open(new Intent()).get();
            Lead lead = scanAndSave(host, activity, "R-6001|Katherine|Johnson");
            assertTrue(lead.isUnmatched());
            assertEquals("R-6001|Katherine|Johnson", lead.getRawScannedBadgeText());
            assertTrue(lead.getBadge().contains("Katherine"));
        }
    }

    @Test
    public void nfcTagTextIsScannedInNfcMode() throws Exception {
        try (CaptureHost host = new CaptureHost(Seed.demo()).loggedInAndSynced()) {
            host.nfcOn();
            new InputMethodPrefs(host.app).setHandleNfcTags(true);
            new GathererPrefs(host.prefs()).setScanMode(2);
            ActivityController<CaptureLeadActivity> controller = host.open(new Intent());
            CaptureLeadActivity activity = controller.get();
            waitFor(() -> current(activity) instanceof ScanFragment && current(activity).getView() != null);
            assertEquals(View.VISIBLE, current(activity).getView().findViewById(R.id.scanningNfcView).getVisibility());

            Bundle ndef = new Bundle();
            ndef.putParcelable("ndefmsg", new NdefMessage(NdefRecord.createTextRecord("en", "R-5002")));
            Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, 0L);
            controller.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
            waitFor(() -> current(activity) instanceof LeadResultFragment && current(activity).getView() != null);

            List<Lead> saved = host.sync().getSyncRepository().getPendingLeads();
            assertEquals("grace@cobol.test", saved.get(0).getEmail());
        }
    }

    @Test
    public void hardwareScannerBarcodeIsScanned() throws Exception {
        Scanner zebra = new Scanner(new ScannerInfo("Imager", ScannerInfo.DeviceType.IMAGER));
        BarcodeManager.deviceScanners.add(zebra);
        try (CaptureHost host = new CaptureHost(Seed.demo()).loggedInAndSynced()) {
            CaptureLeadActivity activity = host.open(new Intent()).get();
            waitFor(() -> current(activity) instanceof ScanFragment);
            // the scanner is initialised 700 ms after the screen resumes, then waits for the trigger
            waitFor(zebra::isReadPending);

            assertTrue(zebra.feed("R-5001"));
            waitFor(() -> current(activity) instanceof LeadResultFragment && current(activity).getView() != null);

            List<Lead> saved = host.sync().getSyncRepository().getPendingLeads();
            assertEquals("ada@engines.test", saved.get(0).getEmail());
        } finally {
            BarcodeManager.deviceScanners.clear();
        }
    }

    @Test
    @Config(shadows = JpegCamera.class)
    public void businessCardPhotoIsSavedWithItsImageAndUploadedOnSync() throws Exception {
        try (CaptureHost host = new CaptureHost(Seed.demo()).loggedInAndSynced()) {
            CaptureLeadActivity activity = host.open(new Intent()).get();
            waitFor(() -> current(activity) instanceof ScanFragment);
            activity.binding.loadingState.bcsContainer.performClick();
            waitFor(() -> current(activity) instanceof ScanBusinessCardFragment);
            waitFor(() -> ((ScannerView) current(activity).getView().findViewById(R.id.camera_scanner)).cameraWrapper != null);
            activity.customFab.performClick();
            waitFor(() -> current(activity) instanceof ContactSyncTarget && current(activity).getView() != null);
            current(activity).getView().findViewById(R.id.btn_send_for_transcribing).performClick();
            waitFor(() -> current(activity) instanceof LeadResultFragment);

            Lead card = host.sync().getSyncRepository().getPendingLeads().get(0);
            assertEquals("pending", card.getTranscriptionStatus());
            assertNotNull(host.sync().getUserStore().findLeadAssociatedData(card.getLocalId(), BcsImageType.FULL_SIZE_BCS_IMAGE));
            host.syncNow();
            assertEquals(card.getLocalId(), host.server.fileRecords().get(0).getAsJsonObject("metadata").get("entityId").getAsString());
            assertNotNull(host.sync().getSyncRepository().getLeadById(card.getLocalId()).getTranscriptionFrontFileId());
        }
    }
}
