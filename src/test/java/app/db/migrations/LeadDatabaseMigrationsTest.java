/*
 * Builds a version-1 database by hand with raw SQLite, holding one lead and one attendee, and
 * writes a shared-preferences value. It then opens the file through TestDatabase, so Room runs
 * LeadDatabaseMigrations up to version 26. The checks cover renamed lead columns, the mapped
 * source, pending state, consent through the attendee table, search columns, and the move of the
 * preference into the secure preferences table.
 */
package app.db.migrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.ui.leads.LeadSortOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.TestDatabase;
import app.data.repository.AttendeeRepository;
import app.data.repository.LeadRepository;
import app.data.repository.SecurePreferencesRepository;
import app.model2.Lead;
import app.model2.SecureSharedPreference;

@RunWith(RobolectricTestRunner.class)
public class LeadDatabaseMigrationsTest {

    @Test
    public void aVersionOneDatabaseIsMigratedToVersion26() {
        Context context = RuntimeEnvironment.getApplication();
        // This is the same file name TestDatabase opens, so Room finds the file at version 1 and
        // migrates it instead of creating a new one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("LeadRetrieval.db"), null);
        old.execSQL("CREATE TABLE leads (local_id TEXT PRIMARY KEY NOT NULL, id TEXT, first_name TEXT, last_name TEXT,"
                + " email TEXT, phone TEXT, job_title TEXT, company TEXT, created_date INT, updated_date INT, source INT,"
                + " rating REAL, notes TEXT, pending INT, raw_scanned_badge_text TEXT, external_ticket_id_hash TEXT,"
                + " external_ticket_id TEXT)");
        old.execSQL("CREATE TABLE attendees (external_ticket_id_hash TEXT, attendee_data BLOB)");
        // Source 0 is expected to map to SCANNED and pending 1 to unpushed changes. The phone,
        // job_title and external_ticket_id_hash columns are expected to surface as phone number,
        // title and reference hash.
        old.execSQL("INSERT INTO leads VALUES ('L1', 'R1', 'Émile', 'Zola', 'e@z.fr', '555', 'Writer', 'Press',"
                + " 1000, 2000, 0, 5, 'n', 1, 'raw', 'H1', 'T1')");
        old.execSQL("INSERT INTO attendees VALUES ('H1', x'0102')");
        old.setVersion(1);
        old.close();
        // commit writes synchronously, so the value is on disk before the migration reads it.
        context.getSharedPreferences("gatherers", Context.MODE_PRIVATE).edit().putString("leadCount", "7").commit();

        CalroNiaDatabase db = TestDatabase.open(context);
        LeadRepository leads = new LeadRepository(db.leadDao());
        // Room opens the database on first use, so this query runs the migrations, after which the
        // file's version reads 26.
        Lead lead = leads.getLeadById("L1");
        assertEquals(26, db.getOpenHelper().getReadableDatabase().getVersion());
        assertEquals("Writer", lead.getTitle());
        assertEquals("555", lead.getPhoneNumber());
        assertEquals("H1", lead.getReferenceIdHash());
        assertEquals(EntryType.SCANNED, lead.getSource());
        assertTrue(lead.hasUnpushedChanges());
        assertTrue(lead.isConsentGiven());
        // Searching "emile" finds Émile, so the migration is expected to fill the search columns
        // with accents removed.
        assertEquals("L1", leads.searchLeads("emile", LeadSortOrder.LAST_NAME_A_TO_Z).get(0).getLocalId());
        assertEquals(1, new AttendeeRepository(db.statusDao()).getCount());

        // The preference now sits in the secure preferences table under the group "gatherers", and
        // the shared preferences file no longer holds it.
        SecureSharedPreference moved = new SecurePreferencesRepository(db.attendeeDao()).getSecurePreferences("gatherers").get(0);
        assertEquals("leadCount", moved.getKey());
        assertEquals("7", moved.getValue());
        assertFalse(context.getSharedPreferences("gatherers", Context.MODE_PRIVATE).contains("leadCount"));
        db.close();
    }
}
