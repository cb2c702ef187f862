/*
 * setUp opens the app database, stores one appointment, A1, and two guests on it; each test then
 * reads them back through the appointment, guest and summary repositories, and tearDown closes the
 * database. The staff guest has reference hash ME and the attendee guest has AT. Because both are
 * on A1, the joined queries give one row that pairs the staff names with the attendee names.
 */
package app.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.data.TestDatabase;
import app.data.dao.AppointmentDetailGuest;
import app.data.dao.AppointmentSummary;
import app.data.dao.LeadAppointment;
import app.db.migrations.AppointmentCursor;
import app.model2.Appointment;
import app.model2.AppointmentGuest;
import app.model2.Lead;
import app.model2.LeadMappingKt;

@RunWith(RobolectricTestRunner.class)
public class AppointmentRepositoryTest {
    private CalroNiaDatabase db;
    private AppointmentRepository appointments;
    private AppointmentGuestRepository guests;

    @Before
    public void setUp() {
        db = TestDatabase.open(RuntimeEnvironment.getApplication());
        appointments = new AppointmentRepository(db.appointmentDao());
        guests = new AppointmentGuestRepository(db.appointmentGuestDao());
        // Start is 3,600,000 ms (one hour) after now and end is 1,800,000 ms after start, so the
        // appointment lies in the future whenever the test runs.
        long start = System.currentTimeMillis() + 3_600_000L;
        appointments.insertAppointments(new Appointment("A1", "E1", "C-7", "Demo", "desc", "confirmed",
                start, start + 1_800_000L, "Booth 4", "note", false));
        // Sam (S1, hash ME, type staff) and Ann (S2, hash AT, type attendee) are both on A1; the
        // later lookups find them by type and by hash.
        guests.insertGuests(
                new AppointmentGuest("A1", "S1", "R-ME", "ME", "Sam", "Staff", "Rep", "Us", "staff", false, "confirmed", null, true),
                new AppointmentGuest("A1", "S2", "R-AT", "AT", "Ann", "Guest", "CEO", "Them", "attendee", false, "pending", null, false));
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void appointmentsAndGuestsAreStoredAndJoined() {
        Appointment stored = appointments.findAppointmentById("A1");
        assertEquals("A1", stored.getAppointmentId());
        assertEquals("C-7", stored.getAppointmentCode());
        assertEquals(1, appointments.getCount());

        // findByReferenceHash with the staff hash gives one joined row carrying both the staff
        // first name and the attendee first name.
        List<LeadAppointment> upcoming = appointments.findByReferenceHash("ME");
        assertEquals(1, upcoming.size());
        assertEquals("Sam", upcoming.get(0).staffFirstName);
        assertEquals("Ann", upcoming.get(0).attendeeFirstName);

        AppointmentDetailGuest attendee = guests.getGuestsByType("A1", "attendee").get(0);
        assertEquals("Ann", attendee.getFirstName());
        assertEquals("S2", guests.getAppointmentIdByReference("AT"));

        // A lead made by hand from a guest links back to that guest's attendee record.
        Lead lead = LeadMappingKt.fromManualEntry(attendee);
        assertEquals("AT", lead.getReferenceIdHash());
        assertEquals("R-AT", lead.getReferenceId());
        assertTrue(lead.isConsentGiven());
    }

    @Test
    public void summaryGroupsUpcomingAppointmentsByDay() {
        AppointmentSummaryRepository summaries = new AppointmentSummaryRepository(db.appointmentSummaryDao());

        // With no reference hash, the header cursor's total count is expected to be 2 for this one
        // appointment. Row 0 carries the appointment name and the attendee and host names, and its
        // creator is null because no hash was given.
        AppointmentCursor all = summaries.getSummary(DateTimeZone.UTC, null, false);
        assertEquals(2, all.getHeaders().getTotalCount());
        AppointmentSummary row = all.getAppointmentAt(0);
        assertEquals("Demo", row.getAppointmentName());
        assertEquals("Ann", row.getAttendeeFirstName());
        assertEquals("Sam", row.getHostFirstName());
        assertNull(row.getCreator());

        // Passing the staff hash ME makes the row report that guest's own status (confirmed) and
        // creator as true; getSummaryByReference and getSummaryCount are keyed by the same hash.
        AppointmentSummary mine = summaries.getSummary(DateTimeZone.UTC, "ME", false).getAppointmentAt(0);
        assertEquals("confirmed", mine.getSelfAppointmentStatus());
        assertTrue(mine.getCreator());
        assertEquals("A1", summaries.getSummaryByReference("ME", DateTimeZone.UTC).getAppointmentId());
        assertEquals(1, summaries.getSummaryCount("ME"));
    }
}
