/*
 * Tests sending documents to a lead against a local server started from a Seed. signInWithLead
 * activates the device, fetches the device configuration and saves a lead on a worker thread, then
 * starts the survey engine. openDocumentsTab opens the lead details on the third tab. The tests
 * pick documents, check the confirmation text and read the stored lead back, and one test runs a
 * sync and inspects what the server received. Screens appear asynchronously, so waitUntil polls
 * while idling the main looper, and row waits for list rows to be bound.
 */
package app.veltazo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.auth.PTRestAuthService;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.backend.services.sync.SyncAdapter;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.ui.leads.CaptureLeadActivity;
import com.zenlavo.zenrazo.ui.leads.LeadActivity;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;
import com.zenlavo.zenrazo.ui.login.controller.LoginControllerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.data.repository.AuditItemRepository;
import app.model2.Lead;
import app.model2.LeadMappingKt;
import callbacks.InitCallback;
import errors.SurveyException;
import standin.keystore.AndroidKeyStoreProvider;
import standin.server.Seed;
import standin.server.StandInServer;

/**
 * Sending documents to a lead from its details (and from the capture journey's saved-lead screen):
 * the catalogue synced from the server, picked documents stored on the lead and uploaded with it,
 * the per-lead limit, previously sent items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class VeltazoListFragmentTest {
    /**
     * Set by signInWithLead. Every test calls that first, before the other helpers use the field.
     */
    private CalroNiaApp app;

    /**
     * Runs the call on a new single-thread executor and waits at most 60 seconds. A timeout or an
     * exception from the call surfaces through get and fails the test.
     */
    private static <T> T background(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get(60, TimeUnit.SECONDS);
    }

    /**
     * Polls up to 200 times. Each round idles the main looper by 250 ms of looper time and sleeps
     * 50 ms, so the real wait is about 10 seconds at most. The final assert makes a condition that
     * never holds fail here.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Signs in with the catalogue synced, starts the survey engine (the details screen needs it) and saves a lead. */
    private Lead signInWithLead() throws Exception {
        // The keystore provider is installed, and the SyncController and PTRestAuthService
        // singletons are cleared, so each test signs in with fresh instances against its own
        // server.
        AndroidKeyStoreProvider.install();
        app = (CalroNiaApp) RuntimeEnvironment.getApplication();
        SyncController.clearInstance();
        PTRestAuthService.unsetInstance();
        LoginControllerImpl login = new LoginControllerImpl(app);
        Lead lead = LeadMappingKt.fromSource(EntryType.MANUAL);
        lead.setFirstName("Ada");
        lead.setLastName("Lovelace");
        lead.setEmail("ada@engines.test");
        // Activation, the configuration fetch and the save run one after another on a worker
        // thread, and the lead gets its local id from this save.
        background(() -> {
            login.activate("C-1001", "n-ACME1234");
            SyncController.getInstance(app).fetchDeviceConfiguration();
            return new LeadControllerImpl(app).saveLead(lead);
        });
        // A failed start is rethrown from onError. Success is detected by polling peekInstance,
        // since the callback itself records nothing.
        login.getLcqController().initialize(new InitCallback() {
            @Override
            public void onInitialized(LCQuestionsManager manager) {
            }

            @Override
            public void onError(SurveyException exception) {
                throw new IllegalStateException(exception);
            }
        });
        waitUntil(() -> LCQuestionsManager.peekInstance() != null);
        return lead;
    }

    /** The lead's details, on the documents tab. */
    private LeadActivity openDocumentsTab(Lead lead) throws Exception {
        Intent intent = new Intent(app, LeadActivity.class).putExtra("LEAD_DETAILS_PARAM_ID", lead.getLocalId());
        LeadActivity activity = Robolectric.buildActivity(LeadActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The tabs are added asynchronously, so the code waits for all three before selecting
        // index 2, the documents tab.
        waitUntil(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The fragment in fragmentContainer tells which step of the sending flow is showing.
     */
    private static Fragment shown(LeadActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * RecyclerView binds rows asynchronously, so this waits until a holder exists for the
     * position.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The first view of the type at or under view. */
    private static <T extends View> T find(View view, Class<T> type) {
        for (int i = 0; view instanceof ViewGroup && !type.isInstance(view) && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(view) ? type.cast(view) : null;
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedDocumentsAreStoredOnTheLeadUploadedAndListedAsPreviouslySent() throws Exception {
        // try-with-resources shuts the server down at the end of each test, even when an assertion
        // fails.
        try (StandInServer server = StandInServer.start(Seed.demo())) {
            Lead lead = signInWithLead();
            LeadActivity activity = openDocumentsTab(lead);
            ((ViewGroup) activity.findViewById(R.id.bottomButtonsContainer)).getChildAt(0).performClick();
            waitUntil(() -> shown(activity) instanceof VeltazoListFragment);

            RecyclerView list = activity.findViewById(R.id.elit_list);
            // Three rows from the demo catalogue: a group header at 0, then two documents at 1 and
            // 2.
            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals("Brochures", text(row(list, 0), R.id.elit_group_title));
            assertEquals("Product sheet", text(row(list, 1), R.id.elit_document_name));
            assertTrue(text(row(list, 1), R.id.elit_document_url).endsWith("/docs/sheet.pdf"));
            assertEquals("Web site", text(row(list, 2), R.id.elit_document_name));
            // Next stays disabled until at least one document is checked.
            assertFalse(activity.findViewById(R.id.nextButton).isEnabled());

            // The group toggle checks every document in the group, so both documents are picked
            // and the confirmation counts 2 items.
            row(list, 0).itemView.findViewById(R.id.elit_group_select_toggle).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(((CheckBox) row(list, 2).itemView.findViewById(R.id.elit_document_checkbox)).isChecked());
            activity.findViewById(R.id.nextButton).performClick();
            waitUntil(() -> shown(activity) instanceof LeadResultVeltazoActionsFragment);
            assertEquals("2 items sent to ada@engines.test", ((TextView) activity.findViewById(R.id.alert_title_label)).getText().toString());

            Lead stored = background(() -> SyncController.getInstance(app).getLeadRepository().getLeadById(lead.getLocalId()));
            assertEquals(2, stored.getVeltaZoRequests().get(0).getDocuments().size());

            // onPerformSync runs with empty extras and nulls for the other arguments. The lead
            // uploaded to the server then lists the picked documents as D-1 and D-2 in catalogue
            // order.
            Bundle extras = new Bundle();
            background(() -> {
                new SyncAdapter(app, false, false, new AuditItemRepository(app.getAppInjector().getDatabase().auditItemDao()),
                        app.getAppInjector().getPreferences()).onPerformSync(null, extras, null, null, null);
                return null;
            });
            JsonObject uploaded = server.leadsOf("EX-42").get(0);
            JsonArray documents = uploaded.getAsJsonArray("veltaZoRequests").get(0).getAsJsonObject().getAsJsonArray("documents");
            assertEquals("D-1", documents.get(0).getAsJsonObject().get("id").getAsString());
            assertEquals("D-2", documents.get(1).getAsJsonObject().get("id").getAsString());

            // A newly opened details screen shows the earlier send under previously sent, and
            // clicking it lists both documents.
            LeadActivity details = openDocumentsTab(lead);
            // The sent list is the first RecyclerView under tabFragmentContainer, so find is used
            // instead of an id.
            RecyclerView sent = find(details.findViewById(R.id.tabFragmentContainer), RecyclerView.class);
            row(sent, 0).itemView.findViewById(R.id.previously_sent_container).performClick();
            waitUntil(() -> shown(details) instanceof PreviouslySentItemsFragment);
            RecyclerView items = details.findViewById(R.id.previously_sent_list);
            assertEquals(2, items.getAdapter().getItemCount());
            assertEquals("Web site", text(row(items, 1), R.id.previously_sent_document_title));
        }
    }

    @Test
    public void aDocumentPastTheLeadsLimitIsRefused() throws Exception {
        Seed seed = Seed.demo();
        // With the limit at one document per lead, checking a second document must be refused.
        seed.maxDocumentsPerLead = 1;
        try (StandInServer server = StandInServer.start(seed)) {
            Lead lead = signInWithLead();
            LeadActivity activity = openDocumentsTab(lead);
            // Calls the activity's send handler directly instead of clicking the bottom button.
            activity.onSendVeltazoClick(lead);
            waitUntil(() -> shown(activity) instanceof VeltazoListFragment);
            RecyclerView list = activity.findViewById(R.id.elit_list);

            row(list, 1).itemView.findViewById(R.id.elit_document_checkbox).performClick();
            CheckBox second = row(list, 2).itemView.findViewById(R.id.elit_document_checkbox);
            second.performClick();
            ShadowLooper.idleMainLooper();
            // The refused checkbox stays unchecked, an alert dialog is shown, and the selection
            // still holds one group.
            assertFalse(second.isChecked());
            assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertEquals(1, ((VeltazoListFragment) shown(activity)).veltazoSelectionViewModel.getGroupsLiveData().getValue().size());
        }
    }

    @Test
    public void documentsAreSentFromTheSavedLeadScreenOfTheCaptureJourney() throws Exception {
        try (StandInServer server = StandInServer.start(Seed.demo())) {
            Lead lead = signInWithLead();
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            CaptureLeadActivity capture = Robolectric.buildActivity(CaptureLeadActivity.class).setup().get();
            capture.showLeadFragment(lead);
            // Waits for the view as well, since the fragment can be current before its view is
            // created.
            waitUntil(() -> capture.getCurrentFragment() instanceof SendVeltazoFragment && capture.getCurrentFragment().getView() != null);
            capture.getCurrentFragment().getView().findViewById(R.id.send_veltazo).performClick();
            waitUntil(() -> capture.getCurrentFragment() instanceof VeltazoListFragment && capture.getCurrentFragment().getView() != null);
            RecyclerView list = capture.findViewById(R.id.elit_list);
            row(list, 0).itemView.findViewById(R.id.elit_group_select_toggle).performClick();
            ShadowLooper.idleMainLooper();
            capture.findViewById(R.id.nextButton).performClick();
            // The capture journey ends on LeadResultQualifyActionsFragment, where the details
            // screen used LeadResultVeltazoActionsFragment, and its view is awaited separately.
            waitUntil(() -> capture.getCurrentFragment() instanceof LeadResultQualifyActionsFragment);
            waitUntil(() -> capture.getCurrentFragment().getView() != null);
            assertEquals("2 items sent to ada@engines.test", ((TextView) capture.getCurrentFragment().getView()
                    .findViewById(R.id.email_sent_to_and_count_text)).getText().toString());
            Lead stored = background(() -> SyncController.getInstance(app).getLeadRepository().getLeadById(lead.getLocalId()));
            assertEquals(2, stored.getVeltaZoRequests().get(0).getDocuments().size());
        }
    }

    @Test
    public void aLeadWithoutLastNameIsCompletedBeforeTheDocumentList() throws Exception {
        try (StandInServer server = StandInServer.start(Seed.demo())) {
            Lead lead = signInWithLead();
            // The last name is cleared and the lead saved again, so opening the document list
            // first asks for that field.
            lead.setLastName(null);
            background(() -> new LeadControllerImpl(app).saveLead(lead));
            LeadActivity activity = openDocumentsTab(lead);
            activity.onSendVeltazoClick(lead);
            waitUntil(() -> shown(activity) instanceof CaptureRequiredVeltazoFieldsFragment);
            assertFalse(activity.findViewById(R.id.nextButton).isEnabled());

            // The EditText sits inside the lastNameField container, and idling the looper lets
            // Next react to the new text.
            find(activity.findViewById(R.id.lastNameField), EditText.class).setText("Lovelace");
            ShadowLooper.idleMainLooper();
            activity.findViewById(R.id.nextButton).performClick();
            waitUntil(() -> shown(activity) instanceof VeltazoListFragment);
            Lead stored = background(() -> SyncController.getInstance(app).getLeadRepository().getLeadById(lead.getLocalId()));
            // The name typed in the required-fields step is saved on the stored lead.
            assertEquals("Lovelace", stored.getLastName());
        }
    }
}
