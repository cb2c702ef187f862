/*
 * Robolectric tests of the lead details screen and its edit form. Each test saves leads through
 * LeadsSession, opens TabsActivity and reaches LeadActivity the way a user does, by tapping the
 * first row of the lead list in openDetails. Work done off the main thread, such as syncing
 * appointments or device configuration, is run on an executor and awaited. Screen state is checked
 * by polling with settle, and the texts and rowNames helpers collect the strings that are shown.
 * The field and tab helpers find an EditText by its text and the fragment in the details tab
 * container.
 */
package com.zenlavo.zenrazo.ui.leads;

import static com.zenlavo.zenrazo.ui.leads.LeadsSession.rowNames;
import static com.zenlavo.zenrazo.ui.leads.LeadsSession.settle;
import static com.zenlavo.zenrazo.ui.leads.LeadsSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.ui.tabs.TabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import app.model2.BcsImageType;
import app.model2.Lead;
import app.model2.LeadAssociatedData;
import app.model2.LeadMappingKt;

/**
 * The class-wide qualifiers give every test a narrow, 1600dp-tall screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LeadActivityTest {

    @Test
    public void detailsShowTheFieldsTheCardImageAndTheAppointmentAndSwitchTabs() throws Exception {
        try (LeadsSession session = new LeadsSession()) {
            // Runs the appointment sync off the main thread and blocks on get until it ends, so
            // appointment AP-1 exists before the details open. Failures surface as an
            // ExecutionException.
            Executors.newSingleThreadExecutor().submit(() -> SyncController.getInstance(session.app).syncAppointments(null, true)).get();
            // A business card lead with complete transcription, linked to AP-1, whose details are
            // expected to show "Label printer demo".
            Lead lead = LeadMappingKt.fromSource(EntryType.BUSINESS_CARD_SCANNED);
            lead.setFirstName("Ada");
            lead.setLastName("Lovelace");
            lead.setTitle("Engineer");
            lead.setCompany("Analytical Engines");
            lead.setEmail("ada@engines.test");
            lead.setTranscriptionStatus("complete");
            lead.setAppointmentId("AP-1");
            session.leads.saveLead(lead);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // An 8x5 PNG stored as the lead's full-size card image, so the card view has a
            // drawable to show.
            Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            session.leads.getLeadAssociatedDataRepository().insertLeadAssociatedData(
                    new LeadAssociatedData(lead.getLocalId(), BcsImageType.FULL_SIZE_BCS_IMAGE, png.toByteArray()));

            LeadActivity details = openDetails(Robolectric.buildActivity(TabsActivity.class).setup().get());
            View root = details.getWindow().getDecorView();
            settle(() -> texts(root).contains("Label printer demo"));
            assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList(
                    "Ada Lovelace", "Engineer", "Analytical Engines", "ada@engines.test", "Label printer demo")));
            ImageView card = root.findViewById(R.id.leadBusinessCardImage);
            settle(() -> card.getDrawable() != null);
            assertNotNull(card.getDrawable());
            assertEquals(View.VISIBLE, card.getVisibility());

            ((TabLayout) root.findViewById(R.id.tabLayout)).getTabAt(1).select();
            settle(() -> tab(details) instanceof LeadQualifyFragment);
            assertTrue(tab(details) instanceof LeadQualifyFragment);
        }
    }

    @Test
    public void anEditedLeadIsSavedAndTheListShowsIt() throws Exception {
        try (LeadsSession session = new LeadsSession()) {
            session.save("Ada", "Lovelace", "Analytical Engines", "ada@engines.test", EntryType.SCANNED);
            ActivityController<TabsActivity> tabs = Robolectric.buildActivity(TabsActivity.class).setup();
            LeadActivity details = openDetails(tabs.get());
            // The list activity is paused and stopped as if covered by the details; it is
            // restarted later to check its refresh.
            tabs.pause().stop();
            View root = details.getWindow().getDecorView();
            settle(() -> texts(root).contains("Ada Lovelace"));

            details.findViewById(R.id.actionButton).performClick();
            // The edit intent is captured once and reused for both form activities below.
            Intent edit = shadowOf(details).getNextStartedActivityForResult().intent;
            // Turned sideways, the form still holds the lead.
            LeadEditWrapperActivity turned = Robolectric.buildActivity(LeadEditWrapperActivity.class, edit).setup().recreate().get();
            settle(() -> field(turned.findViewById(R.id.leadFieldsRecyclerView), "Lovelace") != null);
            assertNotNull(field(turned.findViewById(R.id.leadFieldsRecyclerView), "Lovelace"));
            turned.finish();

            LeadEditWrapperActivity form = Robolectric.buildActivity(LeadEditWrapperActivity.class, edit).setup().get();
            settle(() -> field(form.findViewById(R.id.leadFieldsRecyclerView), "Lovelace") != null);
            field(form.findViewById(R.id.leadFieldsRecyclerView), "Lovelace").setText("Byron");
            form.findViewById(R.id.nextButton).performClick();
            // Saving finishes the form with RESULT_OK, and that result is then delivered to the
            // details by hand.
            assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
            shadowOf(details).receiveResult(edit, Activity.RESULT_OK, shadowOf(form).getResultIntent());
            settle(() -> texts(root).contains("Ada Byron"));
            assertTrue(texts(root).contains("Ada Byron"));

            details.finish();
            // Restarting the list shows the edited name as the only row.
            tabs.restart().resume();
            settle(() -> rowNames(tabs.get().getWindow().getDecorView(), R.id.lead_list).contains("Ada Byron"));
            assertEquals(Arrays.asList("Ada Byron"), rowNames(tabs.get().getWindow().getDecorView(), R.id.lead_list));
        }
    }

    @Test
    public void theLiteratureTabShowsOnceAfterComingBackFromSending() throws Exception {
        try (LeadsSession session = new LeadsSession()) {
            // Fetches the device configuration off the main thread before the lead opens; the test
            // then expects three tabs.
            Executors.newSingleThreadExecutor().submit(() -> SyncController.getInstance(session.app).fetchDeviceConfiguration()).get();
            session.save("Ada", "Lovelace", "Analytical Engines", "ada@engines.test", EntryType.SCANNED);
            LeadActivity details = openDetails(Robolectric.buildActivity(TabsActivity.class).setup().get());
            TabLayout tabs = details.findViewById(R.id.tabLayout);
            settle(() -> tabs.getTabCount() == 3);
            tabs.getTabAt(2).view.performClick();
            // Two round trips: open sending with the first bottom button, wait for the literature
            // list, then go Back.
            for (int i = 0; i < 2; i++) {
                settle(() -> details.findViewById(R.id.bottomButtonsContainer) != null);
                ((ViewGroup) details.findViewById(R.id.bottomButtonsContainer)).getChildAt(0).performClick();
                settle(() -> details.findViewById(R.id.elit_list) != null);
                details.onBackPressed();
            }
            settle(() -> details.findViewById(R.id.tabFragmentContainer) != null);
            List<String> shown = texts(details.findViewById(R.id.tabFragmentContainer));
            // After both round trips, the literature title must appear exactly once, not once per
            // return.
            assertEquals(shown.toString(), 1, Collections.frequency(shown, details.getString(R.string.veltazoEmailTitle)));
        }
    }

    /** Opens the leads tab and taps its first row, as the user opens a lead's details. */
    private static LeadActivity openDetails(TabsActivity tabs) {
        tabs.openLeadList(1);
        settle(() -> !rowNames(tabs.getWindow().getDecorView(), R.id.lead_list).isEmpty());
        ((ViewGroup) tabs.findViewById(R.id.lead_list)).getChildAt(0).performClick();
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        return Robolectric.buildActivity(LeadActivity.class, intent).setup().get();
    }

    private static Object tab(LeadActivity details) {
        // The visible tab is a child fragment of the fragment in fragmentContainer.
        return details.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                .getChildFragmentManager().findFragmentById(R.id.tabFragmentContainer);
    }

    /** The form's text field that shows the given text. */
    private static EditText field(View view, String text) {
        // A depth-first search that returns the first EditText whose text equals the given text,
        // or null when none does.
        if (view instanceof EditText && text.equals(((EditText) view).getText().toString())) {
            return (EditText) view;
        }
        // The ViewGroup check sits in the loop condition, so a leaf view that did not match ends
        // the search at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
