/*
 * Drives LeadRepository against the real Room schema. Test leads are built by lead() and saved,
 * then read back by id, by search, through filters and counts, through a background load, and
 * through a server import followed by marking a push. Along the way the tests expect several
 * derived rules: search columns stored upper-case without accents, consent looked up in the
 * attendee table by reference hash, and pending state that follows from the local update and push
 * times.
 */
package app.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.ui.leads.LeadCategory;
import com.zenlavo.zenrazo.ui.leads.LeadSortOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import api.ApiResponse;
import app.data.Encryptor;
import app.data.TestDatabase;
import app.model2.Attendee;
import app.model2.Lead;
import app.model2.LeadMappingKt;
import app.storage2.ResultCallback;
import codec.AddressCodec;
import model.RemoteLead;

@RunWith(RobolectricTestRunner.class)
public class LeadRepositoryTest {
    private CalroNiaDatabase db;
    /**
     * A repository over the lead DAO of the database opened in setUp; all saves and reads in a
     * test go through it.
     */
    private LeadRepository leads;

    @Before
    public void setUp() {
        db = TestDatabase.open(RuntimeEnvironment.getApplication());
        leads = new LeadRepository(db.leadDao());
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Every test lead starts from fromSource(SCANNED), so leads differ only in the names set here
     * and in the fields each test adds; company may be null.
     */
    private Lead lead(String first, String last, String company) {
        Lead lead = LeadMappingKt.fromSource(EntryType.SCANNED);
        lead.setFirstName(first);
        lead.setLastName(last);
        lead.setCompany(company);
        return lead;
    }

    @Test
    public void savedLeadLoadsWithEveryColumnAndSurvivesASearchAndResave() {
        // The accented first name checks the search column: getSearchFirstName is expected to hold
        // ZOE, upper-case with the accent removed.
        Lead lead = lead("Zoë", "Adams", "Acme");
        lead.setPhoneNumber("555-0100");
        lead.setRawScannedBadgeText("RAW");
        lead.setCqqAnswers("{\"q\":1}");
        lead.setBadge("{\"badgeId\":\"B1\"}");
        // AddressCodec.decode turns the JSON text into the address object stored with the lead;
        // only the city is read back.
        lead.setWorkAddress(AddressCodec.decode("{\"city\":\"Lyon\",\"country\":\"France\"}"));
        leads.saveLeads(lead);

        Lead loaded = leads.getLeadById(lead.getLocalId());
        assertEquals("Zoë", loaded.getFirstName());
        assertEquals("Lyon", loaded.getWorkAddress().getCity());
        assertEquals("ZOE", loaded.getSearchFirstName());

        // A lead from a search is saved back whole: no column may be lost on the way.
        Lead found = leads.searchLeads("zoe", LeadSortOrder.FIRST_NAME_A_TO_Z).get(0);
        // The resave goes through the same saveLeads as the first save. If the search left any of
        // these fields unloaded, the stored row would come back changed; phone, raw badge text,
        // CQQ answers and badge are the fields checked.
        leads.saveLeads(found);
        Lead resaved = leads.getLeadById(lead.getLocalId());
        assertEquals("555-0100", resaved.getPhoneNumber());
        assertEquals("RAW", resaved.getRawScannedBadgeText());
        assertEquals("{\"q\":1}", resaved.getCqqAnswers());
        assertEquals("{\"badgeId\":\"B1\"}", resaved.getBadge());
    }

    @Test
    public void loadsALeadInTheBackgroundAndReportsAMissingOne() throws InterruptedException {
        Lead lead = lead("Kim", "Lee", null);
        leads.saveLeads(lead);
        // Slot 0 receives the loaded lead and slot 1 the error message; the array lets the
        // anonymous callbacks hand results to the test thread.
        final Object[] results = new Object[2];
        leads.loadLeadInBackground(new ResultCallback<Lead>() {
            @Override
            public void onSuccess(Lead value) {
                results[0] = value;
            }

            @Override
            public void onError(String message, Exception e) {
            }
        }, lead.getLocalId());
        leads.loadLeadInBackground(new ResultCallback<Lead>() {
            @Override
            public void onSuccess(Lead value) {
            }

            @Override
            public void onError(String message, Exception e) {
                results[1] = message;
            }
        }, "missing");
        // Up to 200 rounds of a 10 ms sleep plus idling the main looper, about 2 s, run whatever
        // callbacks the background loads posted there. The loop stops as soon as both slots are
        // filled.
        for (int i = 0; i < 200 && (results[0] == null || results[1] == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Kim", ((Lead) results[0]).getFirstName());
        // An unknown id reaches onError with this fixed message, not onSuccess with null.
        assertEquals("Failed to load lead", results[1]);
    }

    @Test
    public void countsLeadsUnsyncedAndDrafts() {
        // Four leads are saved. pushed has no local change. changed and deleted are updated
        // locally at 20, and deleted is also flagged as deleted. withoutConsent links to H1, whose
        // attendee row says no consent. The expected counts are 3 leads, 2 unsynced, 3 drafts and
        // 2 pending.
        Lead pushed = lead("A", "A", null);
        Lead changed = lead("B", "B", null);
        changed.setLocalLastUpdated(20);
        changed.setUnmatchedCount(3);
        Lead deleted = lead("C", "C", null);
        deleted.setDeleted(true);
        deleted.setLocalLastUpdated(20);
        Lead withoutConsent = lead("D", "D", null);
        withoutConsent.setReferenceIdHash("H1");
        leads.saveLeads(pushed, changed, deleted, withoutConsent);
        // The attendee row is inserted after the leads, so consent is resolved when the counts are
        // queried, not when leads are saved.
        new AttendeeRepository(db.statusDao()).insertAttendees(new Attendee("H1", new byte[]{1}, false));

        assertEquals(3, leads.getLeadCount());
        assertEquals(2, leads.getUnsyncedCount());
        assertEquals(3, leads.getDraftCount());
        assertEquals(2, leads.getPendingLeads().size());
    }

    @Test
    public void filtersAndSortsConsentedLeads() {
        Lead qualified = lead("Bea", "Young", null);
        qualified.setQualified(true);
        Lead withAppointment = lead("Al", "Zed", null);
        withAppointment.setAppointmentId("AP1");
        Lead withoutConsent = lead("Cy", "Abe", null);
        withoutConsent.setReferenceIdHash("H1");
        leads.saveLeads(qualified, withAppointment, withoutConsent);
        // Cy's lead links to H1, whose attendee row says no consent, so the unfiltered list is
        // expected to hold only Al and Bea, with Al first by first name.
        new AttendeeRepository(db.statusDao()).insertAttendees(new Attendee("H1", new byte[]{1}, false));

        List<Lead> all = leads.getFilteredLeads(LeadSortOrder.FIRST_NAME_A_TO_Z, new HashMap<>());
        assertEquals(2, all.size());
        assertEquals("Al", all.get(0).getFirstName());

        HashMap<LeadCategory, Boolean> filter = new HashMap<>();
        filter.put(LeadCategory.QUALIFICATION, true);
        // With QUALIFICATION set to true, only Bea is qualified, so she comes first under any sort
        // order.
        assertEquals("Bea", leads.getFilteredLeads(LeadSortOrder.LAST_NAME_Z_TO_A, filter).get(0).getFirstName());
        filter.clear();
        // APPOINTMENTS false is expected to keep only leads without an appointment id, which
        // leaves Bea once Al (AP1) and Cy are out.
        filter.put(LeadCategory.APPOINTMENTS, false);
        assertEquals(Collections.singletonList("Bea"), firstNames(leads.getFilteredLeads(LeadSortOrder.CREATION_DATE_NEWEST, filter)));
    }

    @Test
    public void searchMatchesNamesCompanyAndPlaceIgnoringCaseAndAccents() {
        // Search is expected to ignore case and accents and to cover company too. The two-word
        // query "jose nunez", spanning first and last name, still finds José.
        leads.saveLeads(lead("José", "Núñez", "Globex"), lead("Ann", "Smith", "Initech"));
        assertEquals(Collections.singletonList("José"), firstNames(leads.searchLeads("jose", LeadSortOrder.FIRST_NAME_A_TO_Z)));
        assertEquals(Collections.singletonList("Ann"), firstNames(leads.searchLeads("INIT", LeadSortOrder.FIRST_NAME_A_TO_Z)));
        assertEquals(Collections.singletonList("José"), firstNames(leads.searchLeads("jose nunez", LeadSortOrder.FIRST_NAME_A_TO_Z)));
        assertTrue(leads.searchLeads("nobody", LeadSortOrder.FIRST_NAME_A_TO_Z).isEmpty());
    }

    @Test
    public void importsServerLeadsFieldByFieldAndMarksPushedLeads() {
        // The local lead has localLastUpdated 500 and a thumbnail; the import must leave both as
        // they were, as the last checks of this block show.
        Lead local = lead("Old", "Name", null);
        local.setLocalLastUpdated(500);
        local.setThumbnailUrl("thumb");
        leads.saveLeads(local);

        Date updated = new Date(1_000_000L);
        // The remote lead carries the local id of the saved lead, which is how the import is
        // expected to reach and overwrite that row.
        RemoteLead remote = new RemoteLead("R1", local.getLocalId(), "Ada", "Lovelace", "ada@x.org", null,
                "CTO", "Analytical", updated, new Date(900_000L), EntryType.MANUAL, 4f, "notes", "raw",
                "REF", "HASH", "AP9", "Dev", "D9", 2, "done", "F1", true, "{\"a\":1}", null,
                "1", "2", "3", AddressCodec.decode("{\"city\":\"London\"}"), AddressCodec.decode("{\"city\":\"Paris\"}"),
                false, new ApiResponse("{\"x\":1}"), new ApiResponse("[{}]"), false, true);
        leads.importRemoteLeads(Encryptor.getInstance(), remote);

        Lead l = leads.getLeadById(local.getLocalId());
        assertEquals("R1", l.getRemoteId());
        assertEquals("Ada", l.getFirstName());
        assertEquals("Lovelace", l.getLastName());
        assertEquals("ada@x.org", l.getEmail());
        assertEquals("CTO", l.getTitle());
        assertEquals("Analytical", l.getCompany());
        assertEquals(updated, l.getUpdatedAt());
        assertEquals(EntryType.MANUAL, l.getSource());
        assertEquals(4f, l.getRating(), 0f);
        assertEquals("raw", l.getRawScannedBadgeText());
        assertEquals("HASH", l.getReferenceIdHash());
        assertEquals("REF", l.getReferenceId());
        assertEquals("AP9", l.getAppointmentId());
        assertEquals("Dev", l.getDeviceName());
        assertEquals("D9", l.getDeviceCode());
        assertEquals("done", l.getTranscriptionStatus());
        assertEquals("F1", l.getTranscriptionFrontFileId());
        assertTrue(l.isUnmatched());
        assertEquals("{\"a\":1}", l.getCqqRespondent());
        assertEquals("1", l.getHomePhone());
        assertEquals("3", l.getMobilePhone());
        assertEquals("London", l.getHomeAddress().getCity());
        assertEquals("Paris", l.getWorkAddress().getCity());
        assertFalse(l.isConsentGiven());
        assertEquals("{\"x\":1}", l.getThirdPartyCustomFields());
        // The one-element JSON array in the second ApiResponse becomes one entry in
        // getVeltaZoRequests.
        assertEquals(1, l.getVeltaZoRequests().size());
        assertTrue(l.isQualified());
        assertEquals(500, l.getLocalLastUpdated());
        assertEquals("thumb", l.getThumbnailUrl());

        // The push answer is matched by local id: server id and date are set, and the lead counts
        // as pushed at the time it was sent.
        RemoteLead pushed = LeadMappingKt.toRemoteLead(l);
        // sentAt maps the lead's local id to 600, the time it was sent. markLeadsUpdated is
        // expected to store that time as localLastPushed and take the new remote id R2 from the
        // answer. With 600 after the local update at 500, the lead no longer appears among the
        // pending leads.
        HashMap<String, Long> sentAt = new HashMap<>();
        sentAt.put(l.getLocalId(), 600L);
        leads.markLeadsUpdated(Collections.singletonList(new RemoteLead("R2", l.getLocalId(), null, null, null, null,
                null, null, new Date(2_000_000L), null, null, null, null, null, null, null, null, null, null, 0, null,
                null, false, null, null, null, null, null, null, null, true, null, null, false, false)), sentAt);
        Lead marked = leads.getLeadById(l.getLocalId());
        assertEquals("R2", marked.getRemoteId());
        assertEquals(600, marked.getLocalLastPushed());
        // toRemoteLead keeps the local id, which is the key the push answer is matched on.
        assertEquals(l.getLocalId(), pushed.getLocalId());
        assertTrue(leads.getPendingLeads().isEmpty());
    }

    /**
     * Collects first names in list order, so an ordered result can be compared as one list.
     */
    private static List<String> firstNames(List<Lead> list) {
        List<String> names = new java.util.ArrayList<>();
        for (Lead lead : list) {
            names.add(lead.getFirstName());
        }
        return names;
    }
}
