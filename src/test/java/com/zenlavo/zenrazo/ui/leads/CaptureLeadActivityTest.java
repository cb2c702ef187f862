/*
 * Robolectric tests that drive CaptureLeadActivity from a seeded CaptureHost through each way of
 * capturing a lead: a camera QR result, an NFC tag intent, a hardware scanner, a business card
 * photo and the manual form. Each test opens the activity and feeds it input. It then polls with
 * waitFor until the current fragment becomes the expected one, because a transition is not assumed
 * to be done when a call returns. Outcomes are read back from the sync repository's pending leads
 * and, after syncNow, from the server's records. The helpers scanAndSave, sendCard, type and tap
 * wrap the waiting steps that the tests repeat.
 */
package com.zenlavo.zenrazo.ui.leads;

import static com.zenlavo.zenrazo.ui.leads.CaptureHost.current;
import static com.zenlavo.zenrazo.ui.leads.CaptureHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.symbol.emdk.barcode.BarcodeManager;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerInfo;
import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.ui.InputMethodsActivity;
import com.zenlavo.zenrazo.ui.login.ScannerView;
import com.zenlavo.zenrazo.ui.login.controller.LoginControllerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.List;

import app.lead.ui.LeadResultFragment;
import app.model2.BcsImageType;
import app.model2.Lead;
import app.storage2.GathererPrefs;
import app.storage2.InputMethodPrefs;
import app.veltazo.ui.LeadResultAppointmentFragment;
import callbacks.InitCallback;
import errors.SurveyException;
import lead.scan.ContactSyncTarget;
import lead.scan.ScanBusinessCardFragment;
import lead.scan.ScanFragment;
import scan.LeadDetailsFragment;
import standin.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class CaptureLeadActivityTest {

    @Test
    public void cameraBadgeScanShowsTheAttendeeAndSavesTheLead() throws Exception {
        // loggedInAndSynced prepares the host before the activity opens. Try-with-resources closes
        // the host even when an assertion throws, so no test leaves state for the next one.
        try (CaptureHost host = new CaptureHost(Seed.demo()).loggedInAndSynced()) {
            CaptureLeadActivity activity = host.open(new Intent()).get();
            waitFor(() -> current(activity) instanceof ScanFragment);

            ((ScanFragment) current(activity)).handleResult(new Result("R-5001", null, null, BarcodeFormat.QR_CODE));
            // The view must also be non-null, because the next line looks up the name label inside
            // it.
            waitFor(() -> current(activity) instanceof LeadResultFragment && current(activity).getView() != null);

            TextView name = current(activity).getView().findViewById(R.id.leadNameLabel);
            assertEquals("Ada Lovelace", name.getText().toString());
            List<Lead> saved = host.sync().getLeadRepository().getPendingLeads();
            assertEquals(1, saved.size());
            assertEquals("ada@engines.test", saved.get(0).getEmail());
            // Written as assertTrue on a negation; a matched lead is one resolved to a seeded
            // attendee.
            assertTrue(!saved.get(0).isUnmatched());
        }
    }

    /**
     * Fits only a session's first scan: it asserts exactly one pending lead and returns index 0,
     * so a second saved lead would fail the check.
     */
    private static Lead scanAndSave(CaptureHost host, CaptureLeadActivity activity, String badge) throws Exception {
        waitFor(() -> current(activity) instanceof ScanFragment);
        ((ScanFragment) current(activity)).handleResult(new Result(badge, null, null, BarcodeFormat.QR_CODE));
        waitFor(() -> current(activity) instanceof LeadResultFragment && current(activity).getView() != null);
        List<Lead> saved = host.sync().getLeadRepository().getPendingLeads();
        assertEquals(1, saved.size());
        return saved.get(0);
    }

    @Test
    public void unknownBadgeIsLookedUpThenSavedAsUnmatchedLead() throws Exception {
        try (CaptureHost host = new CaptureHost(Seed.demo()).loggedInAndSynced()) {
            CaptureLeadActivity activity = host.open(new Intent()).get();
            Lead lead = scanAndSave(host, activity, "R-9999");
            // The badge stays unresolved, but the lead is still saved and keeps the exact scanned
            // text.
            assertTrue(lead.isUnmatched());
            assertEquals("R-9999", lead.getRawScannedBadgeText());
        }
    }

    @Test
    public void aBadgeThatOpensWithItsIdFieldFindsTheAttendee() throws Exception {
        try (CaptureHost host = new CaptureHost(Seed.demo()).loggedInAndSynced()) {
            CaptureLeadActivity activity = host.open(new Intent()).get();
            // The same id as the first test, wrapped as "ID:R-5001;", must resolve to the same
            // attendee and email.
            Lead lead = scanAndSave(host, activity, "ID:R-5001;");
            assertTrue(!lead.isUnmatched());
            assertEquals("ada@engines.test", lead.getEmail());
        }
    }

    @Test
    public void ulcBadgeIsLookedUpOnTheServer() throws Exception {
        Seed seed = Seed.demo();
        // Enables the server lookup in FULL mode. The dataTags mapping puts ticketReferenceId at
        // position 0, firstName at 1 and lastName at 2, the order used by the badge text
        // R-6001|Katherine|Johnson below.
        seed.exhibitor().ulcEnabled = true;
        seed.exhibitor().ulcMode = "FULL";
        seed.badgeConfig.add("dataTags", Seed.object("ticketReferenceId", 0, "firstName", 1, "lastName", 2));
        try (CaptureHost host = new CaptureHost(seed).loggedInAndSynced()) {
            // registered after the device's last sync: only the server knows the badge
            seed.attendees.add(Seed.attendee("R-6001", null, "Katherine", "Johnson", "kj@nasa.test", "NASA", "Mathematician"));
            CaptureLeadActivity activity = host.open(new Intent()).get();
            // The expected email exists only in the attendee added after the sync, so it can only
            // come from the server lookup.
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
        // slowLookups is added before login; the test expects the lookup to time out and the lead
        // to fall back to the badge text.
        try (CaptureHost host = new CaptureHost(seed).slowLookups().loggedInAndSynced()) {
            seed.attendees.add(Seed.attendee("R-6001", null, "Katherine", "Johnson", "kj@nasa.test", "NASA", "Mathematician"));
            CaptureLeadActivity activity = host.open(new Intent()).get();
            Lead lead = scanAndSave(host, activity, "R-6001|Katherine|Johnson");
            assertTrue(lead.isUnmatched());
            assertEquals("R-6001|Katherine|Johnson", lead.getRawScannedBadgeText());
            // Even unmatched, the lead's badge field still holds the parsed first name.
            assertTrue(lead.getBadge().contains("Katherine"));
        }
    }

    @Test
    public void nfcTagTextIsScannedInNfcMode() throws Exception {
        try (CaptureHost host = new CaptureHost(Seed.demo()).loggedInAndSynced()) {
            host.nfcOn();
            // NFC mode takes three settings: the adapter on, NFC tag handling in InputMethodPrefs
            // and scan mode 2, the value the NFC switch test below also expects.
            new InputMethodPrefs(host.app).setHandleNfcTags(true);
            new GathererPrefs(host.prefs()).setScanMode(2);
            ActivityController<CaptureLeadActivity> controller = host.open(new Intent());
            CaptureLeadActivity activity = controller.get();
            waitFor(() -> current(activity) instanceof ScanFragment && current(activity).getView() != null);
            // The NFC scanning view must be visible before a tag is delivered, confirming the
            // screen opened in NFC mode.
            assertEquals(View.VISIBLE, current(activity).getView().findViewById(R.id.scanningNfcView).getVisibility());

            Bundle ndef = new Bundle();
            // "ndefmsg" is the extras key Android's Ndef technology reads its message from; the
            // text record carries the badge R-5002.
            ndef.putParcelable("ndefmsg", new NdefMessage(NdefRecord.createTextRecord("en", "R-5002")));
            // A mock tag with a 4-byte id, NDEF as its only technology and service handle 0.
            Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, 0L);
            // newIntent hands the tag to the running activity through onNewIntent, as an
            // NDEF_DISCOVERED dispatch would.
            controller.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
            waitFor(() -> current(activity) instanceof LeadResultFragment && current(activity).getView() != null);

            List<Lead> saved = host.sync().getLeadRepository().getPendingLeads();
            assertEquals("grace@cobol.test", saved.get(0).getEmail());
        }
    }

    @Test
    public void hardwareScannerBarcodeIsScanned() throws Exception {
        // The scanner is added to a static list before the host exists, so the app finds it when
        // it enumerates devices; the finally block clears the list so later tests see no scanner.
        Scanner zebra = new Scanner(new ScannerInfo("Imager", ScannerInfo.DeviceType.IMAGER));
        BarcodeManager.deviceScanners.add(zebra);
        try (CaptureHost host = new CaptureHost(Seed.demo()).loggedInAndSynced()) {
            // Registers the EMDK shared library name on the package manager, so the app sees the
            // device as having Zebra's EMDK.
            shadowOf(host.app.getPackageManager()).addSystemSharedLibraryName("com.symbol.emdk");
            CaptureLeadActivity activity = host.open(new Intent()).get();
            waitFor(() -> current(activity) instanceof ScanFragment);
            // the scanner is initialised 700 ms after the screen resumes, then waits for the trigger
            waitFor(zebra::isReadPending);

            // feed is asserted true; it is called only after isReadPending, so the scanner is
            // waiting for a read.
            assertTrue(zebra.feed("R-5001"));
            waitFor(() -> current(activity) instanceof LeadResultFragment && current(activity).getView() != null);

            List<Lead> saved = host.sync().getLeadRepository().getPendingLeads();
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
            // Switches the capture screen into business card mode.
            activity.binding.loadingState.bcsContainer.performClick();
            waitFor(() -> current(activity) instanceof ScanBusinessCardFragment);
            // Pressing the shutter before ScannerView's cameraWrapper is set would find no camera
            // to take the picture.
            waitFor(() -> ((ScannerView) current(activity).getView().findViewById(R.id.camera_scanner)).cameraWrapper != null);
            // customFab is the shutter; the photo leads to the card review, a ContactSyncTarget.
            activity.customFab.performClick();
            waitFor(() -> current(activity) instanceof ContactSyncTarget && current(activity).getView() != null);
            // the card full screen, then back to its review
            current(activity).getView().findViewById(R.id.imageViewFullScreen).performClick();
            // The full-screen view's root is itself the ImageView, so the wait also requires its
            // drawable to be loaded.
            waitFor(() -> current(activity) instanceof LeadDetailsFragment && current(activity).getView() != null
                    && ((ImageView) current(activity).getView()).getDrawable() != null);
            // A tap on the full-screen image returns to the card review.
            current(activity).getView().performClick();
            waitFor(() -> current(activity) instanceof ContactSyncTarget && current(activity).getView() != null);
            current(activity).getView().findViewById(R.id.btn_send_for_transcribing).performClick();
            waitFor(() -> current(activity) instanceof LeadResultFragment);

            Lead card = host.sync().getLeadRepository().getPendingLeads().get(0);
            // The card stays pending for transcription until its image is uploaded.
            assertEquals("pending", card.getTranscriptionStatus());
            // The full-size image is stored against the lead's local id.
            assertNotNull(host.sync().getLeadAssociatedDataRepository().findLeadAssociatedData(card.getLocalId(), BcsImageType.FULL_SIZE_BCS_IMAGE));
            host.syncNow();
            // After syncNow, the first uploaded file's metadata names the lead's local id as its
            // entityId, and the lead gains a transcription front file id.
            assertEquals(card.getLocalId(), host.server.fileRecords().get(0).getAsJsonObject("metadata").get("entityId").getAsString());
            assertNotNull(host.sync().getLeadRepository().getLeadById(card.getLocalId()).getTranscriptionFrontFileId());
        }
    }

    /** Photographs a card with the business card camera and sends it for transcribing. */
    private static void sendCard(CaptureLeadActivity activity) throws InterruptedException {
        // Starts with the camera ready and ends on the saved lead's result, so it can be called
        // once per card.
        waitFor(() -> current(activity) instanceof ScanBusinessCardFragment && current(activity).getView() != null
                && ((ScannerView) current(activity).getView().findViewById(R.id.camera_scanner)).cameraWrapper != null);
        activity.customFab.performClick();
        waitFor(() -> current(activity) instanceof ContactSyncTarget && current(activity).getView() != null);
        current(activity).getView().findViewById(R.id.btn_send_for_transcribing).performClick();
        waitFor(() -> current(activity) instanceof LeadResultFragment && current(activity).getView() != null);
    }

    @Test
    @Config(shadows = JpegCamera.class)
    public void backFromASentBusinessCardLeadsToTheCameraForTheNextCardAndCloses() throws Exception {
        try (CaptureHost host = new CaptureHost(Seed.demo()).loggedInAndSynced()) {
            CaptureLeadActivity activity = host.open(new Intent()).get();
            waitFor(() -> current(activity) instanceof ScanFragment);
            activity.binding.loadingState.bcsContainer.performClick();
            sendCard(activity);
            // back past the card's review to the camera, for a second card
            activity.onBackPressed();
            // The first Back lands on the card's review, and the second on the camera.
            waitFor(() -> current(activity) instanceof ContactSyncTarget);
            activity.onBackPressed();
            sendCard(activity);
            // Each sent card is its own pending lead, so two cards give two leads.
            assertEquals(2, host.sync().getLeadRepository().getPendingLeads().size());

            // From the second card's result, three Back presses walk through its review and the
            // camera and then close the activity.
            for (int i = 0; i < 3; i++) {
                activity.onBackPressed();
            }
            assertTrue(activity.isFinishing());
        }
    }

    /** Types into the form's field (its input is described by the field's name) once it is shown. */
    private static void type(View form, String field, String text) throws InterruptedException {
        // The list is reused across polls; it is only tested for emptiness, and its first match is
        // the field that gets the text.
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            form.findViewsWithText(found, field, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !found.isEmpty();
        });
        ((TextView) found.get(0)).setText(text);
    }

    @Test
    public void manualEntryOnADeviceWithoutACameraRefusesAMissingRequiredFieldThenSavesEachLead() throws Exception {
        try (CaptureHost host = new CaptureHost(Seed.demo()).loggedInAndSynced()) {
            // With no camera info, the device reports no cameras, so the manual form is the first
            // screen.
            ShadowCamera.clearCameraInfo();
            CaptureLeadActivity activity = host.open(new Intent()).get();
            waitFor(() -> current(activity) instanceof LeadFieldsFragment && current(activity).getView() != null);
            View form = current(activity).getView();
            type(form, "firstName", "Mary");
            type(form, "email", "mary@lab.test");
            // nextButton belongs to the activity, not the form, so it is looked up on the
            // activity.
            activity.findViewById(R.id.nextButton).performClick();
            // the last name's message shows (a gone view is not found) and the form stays
            waitFor(() -> {
                ArrayList<View> shown = new ArrayList<>();
                form.findViewsWithText(shown, activity.getString(R.string.lastNameRequired), View.FIND_VIEWS_WITH_TEXT);
                return !shown.isEmpty();
            });
            assertTrue(current(activity) instanceof LeadFieldsFragment);
            // A refused form saves nothing.
            assertTrue(host.sync().getLeadRepository().getPendingLeads().isEmpty());

            type(form, "lastName", "Jackson");
            activity.findViewById(R.id.nextButton).performClick();
            waitFor(() -> current(activity) instanceof LeadResultFragment && current(activity).getView() != null);
            Lead saved = host.sync().getLeadRepository().getPendingLeads().get(0);
            assertEquals("Jackson", saved.getLastName());
            // A form entry is recorded with source MANUAL.
            assertEquals(EntryType.MANUAL, saved.getSource());

            // Back returns to the form, blank: the next person is a lead of its own
            activity.onBackPressed();
            waitFor(() -> current(activity) instanceof LeadFieldsFragment && current(activity).getView() != null);
            View next = current(activity).getView();
            ArrayList<View> firstName = new ArrayList<>();
            waitFor(() -> {
                next.findViewsWithText(firstName, "firstName", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                return !firstName.isEmpty();
            });
            // The new form starts with an empty first name, not the previous person's.
            assertEquals("", ((TextView) firstName.get(0)).getText().toString());
            type(next, "firstName", "Lars");
            type(next, "lastName", "Moen");
            type(next, "email", "lars@moen.test");
            activity.findViewById(R.id.nextButton).performClick();
            waitFor(() -> current(activity) instanceof LeadResultFragment && current(activity).getView() != null);
            assertEquals(2, host.sync().getLeadRepository().getPendingLeads().size());
        }
    }

    @Test
    public void aRefusedCameraOpensTheManualFormAsTheFirstScreen() throws Exception {
        try (CaptureHost host = new CaptureHost(Seed.demo()).loggedInAndSynced()) {
            // Denying the permission makes the activity ask for it, which the next assertion
            // checks.
            shadowOf(host.app).denyPermissions(Manifest.permission.CAMERA);
            ActivityController<CaptureLeadActivity> capture = host.open(new Intent());
            CaptureLeadActivity activity = capture.get();
            // the user refuses the camera in the system's dialog
            assertNotNull(shadowOf(activity).getLastRequestedPermission());
            // Delivers the refusal straight to the activity, as the system dialog would.
            activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
            // Pause and resume put the activity through onResume again, after the refusal is
            // known.
            capture.pause().resume();
            waitFor(() -> current(activity) instanceof LeadFieldsFragment);
            // nothing lies below the form: Back leaves capture
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void twoManualEntriesInARowAreTwoLeadsOnTheDeviceAndTheServer() throws Exception {
        try (CaptureHost host = new CaptureHost(Seed.demo()).loggedInAndSynced()) {
            CaptureLeadActivity activity = host.open(new Intent()).get();
            for (String name : new String[]{"Jonas", "Lena"}) {
                // back on the capture screen, its mode bar shown
                waitFor(() -> current(activity) instanceof ScanFragment && activity.binding.rootLayout.getVisibility() == View.VISIBLE);
                // Switches to manual entry from the capture screen's mode bar.
                activity.binding.loadingState.manualContainer.performClick();
                waitFor(() -> current(activity) instanceof LeadFieldsFragment && current(activity).getView() != null);
                View form = current(activity).getView();
                type(form, "firstName", name);
                type(form, "lastName", "Falk");
                type(form, "email", name + "@falk.test");
                activity.findViewById(R.id.nextButton).performClick();
                waitFor(() -> current(activity) instanceof LeadResultFragment && current(activity).getView() != null);
                // Back from the result returns to the capture screen, which the next pass of the
                // loop waits for.
                activity.onBackPressed();
            }
            assertEquals(2, host.sync().getLeadRepository().getPendingLeads().size());
            host.syncNow();
            // Both leads reach the server under the seeded exhibitor's id.
            assertEquals(2, host.server.leadsOf("EX-42").size());
        }
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void resultMissingARequiredFieldOpensItsEditorAndSavesTheEdit() throws Exception {
        Seed seed = Seed.demo();
        // Making workPhone required means the scanned R-5002 lead opens the completion form after
        // its result.
        seed.exhibitor().requiredLeadFields.add("workPhone");
        try (CaptureHost host = new CaptureHost(seed).loggedInAndSynced()) {
            CaptureLeadActivity activity = host.open(new Intent()).get();
            scanAndSave(host, activity, "R-5002");
            // the result waits 2.5 s, then the form to complete the lead's required fields
            waitFor(() -> current(activity) instanceof LeadFieldsFragment && current(activity).getView() != null);
            // The required field is filled, and title is edited too, to check that both changes
            // are saved.
            type(current(activity).getView(), "workPhone", "555-0100");
            type(current(activity).getView(), "title", "Countess");
            activity.findViewById(R.id.nextButton).performClick();
            waitFor(() -> current(activity) instanceof LeadResultFragment && current(activity).getView() != null);

            List<Lead> saved = host.sync().getLeadRepository().getPendingLeads();
            // Completing the form updates the same lead rather than adding a second one.
            assertEquals(1, saved.size());
            assertEquals("555-0100", saved.get(0).getWorkPhone());
            assertEquals("Countess", saved.get(0).getTitle());
            assertEquals("grace@cobol.test", saved.get(0).getEmail());

            // Back goes past the completed editor: the lead's first result, then the camera
            activity.onBackPressed();
            // Checked at once, without a wait: Back skips the completed form.
            assertTrue(current(activity) instanceof LeadResultFragment);
            activity.onBackPressed();
            waitFor(() -> current(activity) instanceof ScanFragment);
        }
    }

    @Test
    public void inputMethodsNfcSwitchSendsToTheSystemSettingsThenTurnsNfcModeOn() throws Exception {
        // The host is neither logged in nor synced; this test needs only the preferences and the
        // NFC adapter.
        try (CaptureHost host = new CaptureHost(Seed.demo())) {
            shadowOf(host.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
            // The device has the NFC feature, but its adapter is off.
            shadowOf(NfcAdapter.getDefaultAdapter(host.app)).setEnabled(false);
            ActivityController<InputMethodsActivity> controller = Robolectric.buildActivity(InputMethodsActivity.class).setup();
            InputMethodsActivity screen = controller.get();

            // the device's NFC is off: the switch stays off and offers the system's NFC settings
            screen.nfcSwitch.performClick();
            assertFalse(screen.nfcSwitch.isChecked());
            assertTrue(screen.nfcDialog.isShowing());
            screen.nfcDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the queued main-thread work, so the dialog's click has started the settings
            // activity.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("android.settings.NFC_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());

            host.nfcOn();
            // Pause and resume let the screen read the adapter's new state.
            controller.pause().resume();
            screen.nfcSwitch.performClick();
            assertTrue(new InputMethodPrefs(host.app).isHandleNfcTags());
            // Turning the switch on with NFC enabled stores tag handling and scan mode 2.
            assertEquals(2, new GathererPrefs(host.prefs()).getScanMode());
        }
    }

    /** Taps the shown view with the text once it is shown. */
    private static void tap(CaptureLeadActivity activity, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            // Searches the activity window's views by their visible text and taps the first match.
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        found.get(0).performClick();
    }

    @Test
    public void aQualifiedLeadWithoutDocumentsIsSavedWithoutLiteratureSent() throws Exception {
        Seed seed = Seed.demo();
        // With this flag off, the qualify flow ends on the appointment result.
        seed.exhibitor().veltazoEnabled = false;
        try (CaptureHost host = new CaptureHost(seed).loggedInAndSynced()) {
            // the survey engine, started as the login screen starts it
            new LoginControllerImpl(host.app).getLcqController().initialize(new InitCallback() {
                @Override
                public void onInitialized(LCQuestionsManager manager) {
                }

                @Override
                public void onError(SurveyException exception) {
                }
            });
            waitFor(() -> LCQuestionsManager.peekInstance() != null);
            CaptureLeadActivity activity = host.open(new Intent()).get();
            scanAndSave(host, activity, "R-5001");
            // Opens qualification and chooses "Now" before saving with nextButton.
            tap(activity, "Qualify lead");
            tap(activity, "Now");
            activity.findViewById(R.id.nextButton).performClick();
            waitFor(() -> current(activity) instanceof LeadResultAppointmentFragment && current(activity).getView() != null);
            List<String> shown = LeadsSession.texts(current(activity).getView());
            // The list of shown texts is the failure message, so a mismatch shows what the screen
            // held.
            assertTrue(shown.toString(), shown.contains("Lead saved") && !shown.contains("Literature sent"));
        }
    }
}
