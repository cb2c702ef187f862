/*
 * Holds the Room migration steps that take the leads database from version 1 to version 26, and
 * all() hands them out together. Each step is an anonymous Migration whose migrate body assumes
 * the schema left by the step before it, so a database at version N runs every later step in turn.
 * Most steps are plain SQL. The 22 to 23 step also reads every lead back through a cursor and
 * fills its new search columns using the search normalizer and the address decoder. The 25 to 26
 * step moves the entries of the "gatherers" shared preferences file into a new table and then
 * empties that file.
 */
package app.db.migrations;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import address.Address;
import codec.AddressCodec;
import app.data.SearchQueriesKt;

import com.zenlavo.zenrazo.CalroNiaApp;

import java.util.Map;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

/**
 * Schema steps for the leads database, one constant per version step. Each migrate(...) body runs its
 * SQL statements in the order written, and later statements rely on the state left by earlier
 * ones. Several steps rebuild a table by creating a new one, copying rows, dropping the old table
 * and renaming. DROP TABLE also removes that table's indices, so each rebuild creates them again
 * afterwards.
 */
public final class LeadDatabaseMigrations {

    /**
     * Step 1 to 2. The pending flag becomes last_local_updated = 1 before the rebuild, because the
     * copy into leads_new leaves the pending column out and its values would otherwise be lost.
     * The copy selects raw_scanned_badge_text, external_ticket_id_hash and external_ticket_id by
     * name, so a version 1 leads table that lacks any of them makes that statement fail. Each new
     * row takes its values by position from the SELECT list, which follows the order of the CREATE
     * statement.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // create the new columns.
            database.execSQL("ALTER TABLE leads ADD COLUMN last_local_updated INT NOT NULL DEFAULT 0");
            // Both columns are NOT NULL with DEFAULT 0, which SQLite requires before it adds a NOT
            // NULL column to a table that may already hold rows, so existing leads start at 0.
            database.execSQL("ALTER TABLE leads ADD COLUMN last_local_pushed INT NOT NULL DEFAULT 0");

            // flag the pending leads as locally updated and not yet pushed
            database.execSQL("UPDATE leads SET last_local_updated = 1, last_local_pushed = 0 WHERE pending = 1");

            // create a new table with the structure we are 100% certain of
            database.execSQL("create table leads_new (" +
                    "local_id TEXT PRIMARY KEY NOT NULL," +
                    "id TEXT, " +
                    "first_name TEXT," +
                    "last_name TEXT," +
                    "email TEXT," +
                    "phone TEXT," +
                    "job_title TEXT," +
                    "company TEXT," +
                    "created_date INT," +
                    "updated_date INT," +
                    "source INT," +
                    "rating REAL," +
                    "notes TEXT," +
                    "last_local_updated INT NOT NULL DEFAULT 0," +
                    "last_local_pushed INT NOT NULL DEFAULT 0," +
                    "raw_scanned_badge_text TEXT," +
                    "external_ticket_id_hash TEXT," +
                    "external_ticket_id TEXT)");

            // copy over the data we still care about.
            database.execSQL("insert into leads_new select " +
                    "local_id, " +
                    "id,  " +
                    "first_name, " +
                    "last_name, " +
                    "email, " +
                    "phone, " +
                    "job_title, " +
                    "company, " +
                    "created_date, " +
                    "updated_date, " +
                    "source, " +
                    "rating, " +
                    "notes, " +
                    "last_local_updated, " +
                    "last_local_pushed, " +
                    "raw_scanned_badge_text, " +
                    "external_ticket_id_hash, " +
                    "external_ticket_id " +
                    "FROM leads");

            // nuke the old table
            database.execSQL("DROP TABLE leads");
            // The rename has to follow the DROP, because the name leads stays taken until the old
            // table is gone.
            database.execSQL("ALTER TABLE leads_new RENAME TO leads");

            // re-create the indices
            database.execSQL("CREATE INDEX leads_external_ticket_id_hash ON leads (external_ticket_id_hash)");
            // These index names can repeat the old ones only because the DROP above removed the
            // previous indices together with their table, and index names must be unique in the
            // schema.
            database.execSQL("CREATE INDEX leads_last_local_updated ON leads (last_local_updated)");
            database.execSQL("CREATE INDEX leads_last_local_pushed ON leads (last_local_pushed)");
        }
    };

    /**
     * Step 2 to 3 adds one nullable text column, so existing leads hold NULL in
     * cqq_survey_context.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE leads ADD COLUMN cqq_survey_context TEXT");
        }
    };

    /**
     * Step 3 to 4. The leads rebuild renames columns by position: phone becomes phone_number,
     * job_title becomes title, created_date becomes local_created_at, the two sync flags become
     * local_last_updated and local_last_pushed, and the external ticket columns become
     * reference_id_hash and reference_id. Old columns that the SELECT does not name are not
     * carried over. The step also creates appointments and appointment_guests, keys the latter by
     * (appointment_id, contact_stub) so that a contact appears once per appointment, and builds
     * the guest_summary view over it.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // create the appointments table
            database.execSQL("create table appointments (" +
                    "appointment_id TEXT PRIMARY KEY NOT NULL, " +
                    "appt_event_id TEXT, " +
                    "appointment_code TEXT, " +
                    "name TEXT, " +
                    "description TEXT, " +
                    "status TEXT, " +
                    "start_time INT NOT NULL DEFAULT 0, " +
                    "end_time INT NOT NULL DEFAULT 0, " +
                    "loc_name TEXT" +
                    ")");

            // create the guests table
            database.execSQL("create table appointment_guests (" +
                    "appointment_id TEXT NOT NULL, " +
                    "contact_stub TEXT NOT NULL, " +
                    "reference_id TEXT, " +
                    "reference_id_hash TEXT, " +
                    "first_name TEXT, " +
                    "last_name TEXT, " +
                    "title TEXT, " +
                    "company TEXT, " +
                    "type TEXT, " +
                    "deleted INT NOT NULL DEFAULT 0, " +
                    "status TEXT, " +
                    "attendance TEXT, " +
                    "PRIMARY KEY (appointment_id,contact_stub))");

            // rebuild the leads table to rename a couple columns without losing existing data.
            // only columns I know are needed at this time are copied over
            database.execSQL("create table leads_new (" +
                    "local_id TEXT PRIMARY KEY NOT NULL," +
                    "id TEXT, " +
                    "first_name TEXT," +
                    "last_name TEXT," +
                    "email TEXT," +
                    "phone_number TEXT," +
                    "title TEXT," +
                    "company TEXT," +
                    "local_created_at INT," +
                    "updated_date INT," +
                    "source INT," +
                    "rating REAL," +
                    "notes TEXT," +
                    "local_last_updated INT NOT NULL DEFAULT 0," +
                    "local_last_pushed INT NOT NULL DEFAULT 0," +
                    "raw_scanned_badge_text TEXT," +
                    "reference_id_hash TEXT," +
                    "reference_id TEXT," +
                    "cqq_survey_context TEXT)");

            // copy over the data from the older structure to the new
            database.execSQL("INSERT INTO leads_new (local_id, " +
                    "id, " +
                    "first_name, " +
                    "last_name, " +
                    "email, " +
                    "phone_number, " +
                    "title, " +
                    "company, " +
                    "local_created_at, " +
                    "updated_date, " +
                    "source, " +
                    "rating, " +
                    "notes, " +
                    "local_last_updated, " +
                    "local_last_pushed, " +
                    "raw_scanned_badge_text, " +
                    "reference_id_hash, " +
                    "reference_id, " +
                    "cqq_survey_context) " +
                    "SELECT local_id, id, first_name, last_name, email, phone, " +
                    "+ job_title, company, created_date, updated_date, source, " +
                    "rating, notes, last_local_updated, last_local_pushed, " +
                    "raw_scanned_badge_text, external_ticket_id_hash, " +
                    "external_ticket_id, cqq_survey_context FROM leads");

            // kill the old leads table
            database.execSQL("DROP TABLE leads");
            // The two ADD COLUMN statements run after the rename, so appointment_id and
            // scanned_appointment_id go onto the rebuilt table and hold NULL for every copied
            // lead.
            database.execSQL("ALTER TABLE leads_new RENAME TO leads");

            // add the new columns
            database.execSQL("ALTER TABLE leads ADD COLUMN appointment_id TEXT");
            database.execSQL("ALTER TABLE leads ADD COLUMN scanned_appointment_id TEXT");

            // re-build the indices
            database.execSQL("CREATE INDEX leads_reference_id_hash ON leads (reference_id_hash)");
            // The new index names match the renamed columns, and the old leads_* indices on
            // external_ticket_id_hash and the last_local_* columns went away with the dropped
            // table.
            database.execSQL("CREATE INDEX leads_local_last_updated ON leads (local_last_updated)");
            database.execSQL("CREATE INDEX leads_local_last_pushed ON leads (local_last_pushed)");
            database.execSQL("CREATE INDEX leads_appointment_id ON leads (appointment_id)");
            database.execSQL("CREATE INDEX leads_scanned_appointment_id ON leads (scanned_appointment_id)");

            // rebuild the encrypted attendees table
            database.execSQL("create table encrypted_attendees (" +
                    "reference_id_hash TEXT PRIMARY KEY NOT NULL," +
                    "data BLOB" +
                    ")");
            // Each attendee row is copied before the attendees table is dropped, keyed by its
            // ticket hash, which now serves as reference_id_hash. Because reference_id_hash is a
            // NOT NULL primary key, two attendees rows with the same external_ticket_id_hash, or
            // one whose hash is NULL, make this insert fail.
            database.execSQL("insert into encrypted_attendees select external_ticket_id_hash, attendee_data FROM attendees");

            // drop the old attendees table
            database.execSQL("DROP TABLE attendees");

            // create the guest summary view
            database.execSQL("CREATE VIEW guest_summary AS SELECT " +
                    "appointment_id, " +
                    "first_name, " +
                    "last_name, " +
                    "company, " +
                    "type, " +
                    "COUNT(*) AS count, " +
                    "SUM((CASE status WHEN 'pending' THEN 1 ELSE 0 END)) as pending_count, " +
                    "SUM((CASE status WHEN 'cancelled' THEN 1 ELSE 0 END)) as declined_count " +
                    "FROM (SELECT * FROM appointment_guests " +
                    "WHERE deleted = 0 AND reference_id_hash IS NOT NULL " +
                    "ORDER BY appointment_id, type, last_name DESC, first_name DESC) " +
                    "GROUP BY appointment_id, type");

        }
    };

    /**
     * Step 4 to 5 adds unmatched_count, which starts at 0 for existing leads, and indexes it.
     */
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE leads ADD COLUMN unmatched_count INT NOT NULL DEFAULT 0");
            // The index is created after the column exists, since CREATE INDEX fails on an unknown
            // column.
            database.execSQL("CREATE INDEX leads_unmatched_count ON leads (unmatched_count)");
        }
    };

    /**
     * Step 5 to 6 creates the associations table. It has one row per hashed_epc_code, because that
     * column is the primary key, and updated_at becomes 0 when an insert leaves it out.
     */
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE associations (" +
                    "hashed_epc_code TEXT PRIMARY KEY NOT NULL, " +
                    "status TEXT, " +
                    "encrypted_reference_id TEXT, " +
                    "updated_at INT NOT NULL DEFAULT 0" +
                    ")");
        }
    };

    /**
     * Step 6 to 7 indexes associations by hashed_epc_code, adds device_name and device_code to
     * leads (NULL for existing rows) and recreates guest_summary.
     */
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE INDEX associations_hashed_epc_code ON associations (hashed_epc_code)");
            database.execSQL("ALTER TABLE leads ADD COLUMN device_name TEXT");
            database.execSQL("ALTER TABLE leads ADD COLUMN device_code TEXT");

            // CREATE VIEW fails when a view of that name already exists, so the old definition is
            // dropped first.
            database.execSQL(" DROP VIEW guest_summary ");
            // The view yields one row per (appointment_id, type) among guests that are not deleted
            // and have a reference_id_hash. For a group of three such guests with status
            // 'pending', 'cancelled' and 'accepted', count is 3, pending_count is 1 and
            // declined_count is 1, and a guest with deleted = 1 is not counted at all. first_name,
            // last_name and company are neither grouped nor aggregated, so SQLite fills them from
            // one row of each group.
            database.execSQL(
                    "CREATE VIEW guest_summary AS SELECT " +
                            "appointment_id, " +
                            "first_name, " +
                            "last_name, " +
                            "company, " +
                            "type, " +
                            "COUNT(*) AS count, " +
                            "SUM((CASE status WHEN 'pending' THEN 1 ELSE 0 END)) as pending_count, " +
                            "SUM((CASE status WHEN 'cancelled' THEN 1 ELSE 0 END)) as declined_count " +
                            "FROM (SELECT * FROM appointment_guests " +
                            "WHERE deleted = 0 AND reference_id_hash IS NOT NULL " +
                            "ORDER BY appointment_id, type, last_name DESC, first_name DESC) " +
                            "GROUP BY appointment_id, type");

        }
    };

    /**
     * Step 7 to 8 adds private_note to appointments, and existing rows hold NULL there.
     */
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE appointments ADD COLUMN private_note TEXT ");
        }
    };

    /**
     * Step 8 to 9 adds three nullable text columns to leads, for a thumbnail URL and for
     * transcription status and file id.
     */
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE leads ADD COLUMN thumbnail_url TEXT ");
            database.execSQL("ALTER TABLE leads ADD COLUMN transcription_status TEXT ");
            database.execSQL("ALTER TABLE leads ADD COLUMN transcription_front_file_id TEXT ");
        }
    };

    /**
     * Step 9 to 10 adds the unmatched flag, set to 0 for every existing lead, next to the
     * unmatched_count column from step 4 to 5.
     */
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE leads ADD COLUMN unmatched INT NOT NULL DEFAULT 0 ");
        }
    };

    /**
     * Step 10 to 11 adds the nullable cqqAnswers and badge text columns to leads.
     */
    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE leads ADD COLUMN cqqAnswers TEXT");
            database.execSQL("ALTER TABLE leads ADD COLUMN badge TEXT ");
        }
    };

    /**
     * Step 11 to 12. guest_summary is dropped and created again after creator is added to
     * appointment_guests. Its definition stays the same here, and creator enters the view only in
     * the 16 to 17 step.
     */
    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // autoAcceptAttendees and creator are NOT NULL with DEFAULT 0, which lets SQLite add
            // them to tables that already have rows, so every existing appointment and guest
            // starts at 0.
            database.execSQL("alter table appointments add column autoAcceptAttendees INT NOT NULL DEFAULT 0 ");
            database.execSQL("alter table appointment_guests add column creator INT NOT NULL DEFAULT 0 ");
            database.execSQL(" DROP VIEW guest_summary ");
            database.execSQL(
                    "CREATE VIEW guest_summary AS SELECT " +
                            "appointment_id, " +
                            "first_name, " +
                            "last_name, " +
                            "company, " +
                            "type, " +
                            "COUNT(*) AS count, " +
                            "SUM((CASE status WHEN 'pending' THEN 1 ELSE 0 END)) as pending_count, " +
                            "SUM((CASE status WHEN 'cancelled' THEN 1 ELSE 0 END)) as declined_count " +
                            "FROM (SELECT * FROM appointment_guests " +
                            "WHERE deleted = 0 AND reference_id_hash IS NOT NULL " +
                            "ORDER BY appointment_id, type, last_name DESC, first_name DESC) " +
                            "GROUP BY appointment_id, type");
        }
    };

    /**
     * Step 12 to 13 adds three phone columns and two address columns to leads. The address columns
     * hold serialized text, and the 22 to 23 step reads work_address back through
     * AddressCodec.decode.
     */
    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("alter table leads add column home_phone TEXT");
            database.execSQL("alter table leads add column work_phone TEXT");
            database.execSQL("alter table leads add column mobile_phone TEXT");
            database.execSQL("alter table leads add column home_address TEXT");
            database.execSQL("alter table leads add column work_address TEXT");
        }
    };

    /**
     * Step 13 to 14. consentGiven defaults to 1, so every lead and attendee already stored counts
     * as having given consent.
     */
    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("alter table leads add column consentGiven INT NOT NULL DEFAULT 1");
            database.execSQL("alter table encrypted_attendees add column consentGiven INT NOT NULL DEFAULT 1");
        }
    };

    /**
     * Step 14 to 15 adds cqqRespondent, which is NULL for existing leads.
     */
    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("alter table leads add column cqqRespondent TEXT");
        }
    };

    /**
     * Step 15 to 16 rebuilds leads, encrypted_attendees, associations, appointment_guests and
     * appointments with the same columns but new declarations: INTEGER instead of INT, a separate
     * PRIMARY KEY clause, and no DEFAULT values. Each rebuild creates the new table, copies the
     * rows, drops the old table and renames, then recreates the indices under
     * index_<table>_<column> names. After this step, an insert that leaves out a NOT NULL column
     * such as source or unmatched_count fails instead of taking a default.
     */
    public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // source is now NOT NULL, so an existing lead with a NULL source makes the copy below
            // fail.
            database.execSQL(
                    "CREATE TABLE leads_temp" +
                            " (" +
                            "local_id TEXT NOT NULL, " +
                            "id TEXT, " +
                            "first_name TEXT, " +
                            "last_name TEXT, " +
                            "email TEXT, " +
                            "phone_number TEXT, " +
                            "title TEXT, " +
                            "company TEXT, " +
                            "local_created_at INTEGER, " +
                            "updated_date INTEGER, " +
                            "source INTEGER NOT NULL, " +
                            "rating REAL, " +
                            "notes TEXT, " +
                            "local_last_updated INTEGER NOT NULL, " +
                            "local_last_pushed INTEGER NOT NULL, " +
                            "raw_scanned_badge_text TEXT, " +
                            "reference_id_hash TEXT, " +
                            "reference_id TEXT, " +
                            "cqq_survey_context TEXT, " +
                            "appointment_id TEXT, " +
                            "scanned_appointment_id TEXT, " +
                            "device_name TEXT, " +
                            "device_code TEXT, " +
                            "unmatched_count INTEGER NOT NULL, " +
                            "thumbnail_url TEXT, " +
                            "transcription_status TEXT, " +
                            "transcription_front_file_id TEXT, " +
                            "unmatched INTEGER NOT NULL, " +
                            "cqqAnswers TEXT, " +
                            "badge TEXT, " +
                            "home_phone TEXT, " +
                            "work_phone TEXT, " +
                            "mobile_phone TEXT, " +
                            "home_address TEXT, " +
                            "work_address TEXT, " +
                            "consentGiven INTEGER NOT NULL, " +
                            "cqqRespondent TEXT, " +
                            "PRIMARY KEY(local_id)" +
                            ")");

            // The SELECT lists the old columns in the exact order of leads_temp's declaration,
            // because an INSERT without a column list fills by position. If two columns were
            // swapped, their values would land in the wrong columns with no error.
            database.execSQL("INSERT INTO leads_temp SELECT " +
                    "local_id, " +
                    "id, " +
                    "first_name, " +
                    "last_name ," +
                    "email, " +
                    "phone_number , " +
                    "title, " +
                    "company, " +
                    "local_created_at, " +
                    "updated_date, " +
                    "source," +
                    "rating, " +
                    "notes, " +
                    "local_last_updated," +
                    "local_last_pushed, " +
                    "raw_scanned_badge_text, " +
                    "reference_id_hash, " +
                    "reference_id, " +
                    "cqq_survey_context, " +
                    "appointment_id, " +
                    "scanned_appointment_id, " +
                    "device_name," +
                    "device_code, " +
                    "unmatched_count, " +
                    "thumbnail_url," +
                    "transcription_status, " +
                    "transcription_front_file_id," +
                    "unmatched, " +
                    "cqqAnswers, " +
                    "badge, " +
                    "home_phone, " +
                    "work_phone, " +
                    "mobile_phone ," +
                    "home_address, " +
                    "work_address, " +
                    "consentGiven, " +
                    "cqqRespondent " +
                    "FROM leads");

            database.execSQL("DROP TABLE leads");
            database.execSQL("ALTER TABLE leads_temp RENAME TO leads");

            // None of the old leads_* index names come back. The six indices here carry the
            // index_leads_ prefix, and the old ones disappeared with the DROP above.
            database.execSQL("CREATE INDEX index_leads_appointment_id ON leads (appointment_id)");
            database.execSQL("CREATE INDEX index_leads_reference_id_hash ON leads (reference_id_hash)");
            database.execSQL("CREATE INDEX index_leads_scanned_appointment_id ON leads (scanned_appointment_id)");
            database.execSQL("CREATE INDEX index_leads_local_last_pushed ON leads (local_last_pushed)");
            database.execSQL("CREATE INDEX index_leads_local_last_updated ON leads (local_last_updated)");
            database.execSQL("CREATE INDEX index_leads_unmatched_count ON leads (unmatched_count)");

            // data is now NOT NULL, so an attendee row with a NULL data blob makes the copy below
            // fail.
            database.execSQL("CREATE TABLE encrypted_attendees_temp" +
                    " (" +
                    "reference_id_hash TEXT NOT NULL, " +
                    "data BLOB NOT NULL, " +
                    "consentGiven INTEGER NOT NULL, " +
                    "PRIMARY KEY(reference_id_hash)" +
                    ")");

            // Only the three current columns are copied, in the order declared for
            // encrypted_attendees_temp.
            database.execSQL("INSERT INTO encrypted_attendees_temp SELECT " +
                    "reference_id_hash, " +
                    "data, " +
                    "consentGiven " +
                    "FROM encrypted_attendees");

            database.execSQL("DROP TABLE encrypted_attendees");
            database.execSQL("ALTER TABLE encrypted_attendees_temp RENAME TO encrypted_attendees");

            // IF NOT EXISTS lets this statement pass when associations_temp is already present,
            // and the copy then adds rows to whatever that table holds.
            database.execSQL("CREATE TABLE IF NOT EXISTS associations_temp" +
                    " (" +
                    "hashed_epc_code TEXT NOT NULL, " +
                    "status TEXT, " +
                    "encrypted_reference_id TEXT, " +
                    "updated_at INTEGER NOT NULL, " +
                    "PRIMARY KEY(hashed_epc_code)" +
                    ")");

            database.execSQL("INSERT INTO associations_temp SELECT " +
                    "hashed_epc_code, " +
                    "status, " +
                    "encrypted_reference_id, " +
                    "updated_at " +
                    "FROM associations");

            database.execSQL("DROP TABLE associations");
            database.execSQL("ALTER TABLE associations_temp RENAME TO associations");

            // creator is NOT NULL with no default. The copy keeps each guest's value, which step
            // 11 to 12 set to 0 for the rows that existed then.
            database.execSQL("CREATE TABLE appointment_guests_temp" +
                    " (" +
                    "appointment_id TEXT NOT NULL, " +
                    "contact_stub TEXT NOT NULL, " +
                    "reference_id TEXT, " +
                    "reference_id_hash TEXT, " +
                    "first_name TEXT, " +
                    "last_name TEXT, " +
                    "title TEXT, " +
                    "company TEXT, " +
                    "type TEXT, " +
                    "deleted INTEGER NOT NULL, " +
                    "status TEXT, " +
                    "attendance TEXT, " +
                    "creator INTEGER NOT NULL, " +
                    "PRIMARY KEY(appointment_id, contact_stub)" +
                    ")");

            database.execSQL("INSERT INTO appointment_guests_temp SELECT " +
                    "appointment_id, " +
                    "contact_stub, " +
                    "reference_id, " +
                    "reference_id_hash, " +
                    "first_name, " +
                    "last_name, " +
                    "title, " +
                    "company, " +
                    "type, " +
                    "deleted, " +
                    "status, " +
                    "attendance, " +
                    "creator " +
                    "FROM appointment_guests");

            // guest_summary reads from appointment_guests, so it is dropped while no table of that
            // name exists. It is created again only after the renamed table and its indices are in
            // place.
            database.execSQL("DROP TABLE appointment_guests");
            database.execSQL("DROP VIEW guest_summary ");
            database.execSQL("ALTER TABLE appointment_guests_temp RENAME TO appointment_guests");

            // These are the first indices on appointment_guests beyond its primary key. Earlier
            // steps created the table and the view but never indexed it.
            database.execSQL("CREATE INDEX index_appointment_guests_appointment_id ON appointment_guests (appointment_id)");
            database.execSQL("CREATE INDEX index_appointment_guests_appointment_id_first_name_last_name ON appointment_guests (appointment_id, first_name, last_name)");
            database.execSQL("CREATE INDEX index_appointment_guests_reference_id ON appointment_guests (reference_id)");
            database.execSQL("CREATE INDEX index_appointment_guests_reference_id_hash ON appointment_guests (reference_id_hash)");
            database.execSQL("CREATE INDEX index_appointment_guests_first_name ON appointment_guests (first_name)");
            database.execSQL("CREATE INDEX index_appointment_guests_last_name ON appointment_guests (last_name)");
            database.execSQL("CREATE INDEX index_appointment_guests_type ON appointment_guests (type)");

            // Backticks quote the view name, and the definition matches the one dropped above.
            database.execSQL(
                    "CREATE VIEW `guest_summary` AS SELECT " +
                            "appointment_id, " +
                            "first_name, " +
                            "last_name, " +
                            "company, " +
                            "type, " +
                            "COUNT(*) AS count, " +
                            "SUM((CASE status WHEN 'pending' THEN 1 ELSE 0 END)) as pending_count, " +
                            "SUM((CASE status WHEN 'cancelled' THEN 1 ELSE 0 END)) as declined_count " +
                            "FROM (SELECT * FROM appointment_guests " +
                            "WHERE deleted = 0 AND reference_id_hash IS NOT NULL " +
                            "ORDER BY appointment_id, type, last_name DESC, first_name DESC) " +
                            "GROUP BY appointment_id, type");


            // start_time and end_time lose their DEFAULT 0 in this rebuild, so new appointment
            // inserts must supply them.
            database.execSQL("CREATE TABLE appointments_temp" +
                    " (" +
                    "appointment_id TEXT NOT NULL, " +
                    "appt_event_id TEXT, " +
                    "appointment_code TEXT, " +
                    "name TEXT, " +
                    "description TEXT, " +
                    "status TEXT, " +
                    "start_time INTEGER NOT NULL, " +
                    "end_time INTEGER NOT NULL, " +
                    "loc_name TEXT, " +
                    "private_note TEXT, " +
                    "autoAcceptAttendees INTEGER NOT NULL, " +
                    "PRIMARY KEY(appointment_id)" +
                    ")");

            // private_note and autoAcceptAttendees, added in steps 7 to 8 and 11 to 12, are copied
            // last to match their place in appointments_temp.
            database.execSQL("INSERT INTO appointments_temp SELECT " +
                    "appointment_id, " +
                    "appt_event_id, " +
                    "appointment_code, " +
                    "name, " +
                    "description, " +
                    "status, " +
                    "start_time, " +
                    "end_time, " +
                    "loc_name, " +
                    "private_note, " +
                    "autoAcceptAttendees " +
                    "FROM appointments");

            database.execSQL("DROP TABLE appointments");
            database.execSQL("ALTER TABLE appointments_temp RENAME TO appointments");

            // start_time gets the only index on appointments besides its primary key.
            database.execSQL("CREATE INDEX index_appointments_start_time ON appointments (start_time)");
        }
    };


    /**
     * Step 16 to 17 recreates guest_summary with creator as an extra column. Like the name
     * columns, creator is not grouped, so the value shown for an (appointment_id, type) group
     * comes from one of its rows rather than from all of them.
     */
    public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //there is a new schema change for guest summary
            database.execSQL(" DROP VIEW guest_summary ");
            database.execSQL(
                "CREATE VIEW `guest_summary` AS SELECT " +
                    "appointment_id, " +
                    "first_name, " +
                    "last_name, " +
                    "company, " +
                    "type, " +
                    "COUNT(*) AS count, " +
                    "SUM((CASE status WHEN 'pending' THEN 1 ELSE 0 END)) as pending_count, " +
                    "SUM((CASE status WHEN 'cancelled' THEN 1 ELSE 0 END)) as declined_count, " +
                    "creator " +
                    "FROM (SELECT * FROM appointment_guests " +
                    "WHERE deleted = 0 AND reference_id_hash IS NOT NULL " +
                    "ORDER BY appointment_id, type, last_name DESC, first_name DESC) " +
                    "GROUP BY appointment_id, type");
        }
    };

    /**
     * Step 17 to 18 adds thirdPartyCustomFields as nullable text, so existing leads hold NULL.
     */
    public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //add column for 3rd party custom fields
            database.execSQL("alter table leads add column thirdPartyCustomFields TEXT");
        }
    };

    /**
     * Step 18 to 19. With INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns audit_item_id on
     * insert and never reuses the id of a deleted row. IF NOT EXISTS makes the statement do
     * nothing when the table already exists.
     */
    public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //create the audit items table
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS audit_items (" +
                    "audit_item_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "action TEXT NOT NULL, " +
                    "action_value TEXT NOT NULL, " +
                    "event_id TEXT NOT NULL, " +
                    "time INTEGER NOT NULL)"
            );
        }
    };

    /**
     * Version 19 to 20. The leads rebuild leaves out scanned_appointment_id, so its values and its
     * index are lost with the old table. veltaZoRequests is added after the swap, so existing
     * leads hold NULL there. The three veltazo tables start empty. The mapping table allows
     * each (documentId, documentGroupId) pair once.
     */
    public static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // leads_temp has the version 19 leads columns minus scanned_appointment_id, in the
            // same relative order as the SELECT below.
            database.execSQL("CREATE TABLE leads_temp" +
                " (" +
                "local_id TEXT NOT NULL, " +
                "id TEXT, " +
                "first_name TEXT, " +
                "last_name TEXT, " +
                "email TEXT, " +
                "phone_number TEXT, " +
                "title TEXT, " +
                "company TEXT, " +
                "local_created_at INTEGER, " +
                "updated_date INTEGER, " +
                "source INTEGER NOT NULL, " +
                "rating REAL, " +
                "notes TEXT, " +
                "local_last_updated INTEGER NOT NULL, " +
                "local_last_pushed INTEGER NOT NULL, " +
                "raw_scanned_badge_text TEXT, " +
                "reference_id_hash TEXT, " +
                "reference_id TEXT, " +
                "cqq_survey_context TEXT, " +
                "appointment_id TEXT, " +
                "device_name TEXT, " +
                "device_code TEXT, " +
                "unmatched_count INTEGER NOT NULL, " +
                "thumbnail_url TEXT, " +
                "transcription_status TEXT, " +
                "transcription_front_file_id TEXT, " +
                "unmatched INTEGER NOT NULL, " +
                "cqqAnswers TEXT, " +
                "badge TEXT, " +
                "home_phone TEXT, " +
                "work_phone TEXT, " +
                "mobile_phone TEXT, " +
                "home_address TEXT, " +
                "work_address TEXT, " +
                "consentGiven INTEGER NOT NULL, " +
                "cqqRespondent TEXT, " +
                "thirdPartyCustomFields TEXT, " +
                "PRIMARY KEY(local_id)" +
                ")");

            // thirdPartyCustomFields, added in step 17 to 18, comes last so that it lines up with
            // the last column of leads_temp.
            database.execSQL("INSERT INTO leads_temp SELECT " +//Inserting into Leads Temp from Leads
                "local_id, " +
                "id, " +
                "first_name, " +
                "last_name ," +
                "email, " +
                "phone_number , " +
                "title, " +
                "company, " +
                "local_created_at, " +
                "updated_date, " +
                "source," +
                "rating, " +
                "notes, " +
                "local_last_updated," +
                "local_last_pushed, " +
                "raw_scanned_badge_text, " +
                "reference_id_hash, " +
                "reference_id, " +
                "cqq_survey_context, " +
                "appointment_id, " +
                "device_name," +
                "device_code, " +
                "unmatched_count, " +
                "thumbnail_url," +
                "transcription_status, " +
                "transcription_front_file_id," +
                "unmatched, " +
                "cqqAnswers, " +
                "badge, " +
                "home_phone, " +
                "work_phone, " +
                "mobile_phone ," +
                "home_address, " +
                "work_address, " +
                "consentGiven, " +
                "cqqRespondent, " +
                "thirdPartyCustomFields " +
                "FROM leads");

            database.execSQL("DROP TABLE leads");
            // After the rename the table has no indices until the five below are created.
            database.execSQL("ALTER TABLE leads_temp RENAME TO leads");

            //Indexing the leads table
            database.execSQL("CREATE INDEX index_leads_appointment_id ON leads (appointment_id)");
            database.execSQL("CREATE INDEX index_leads_reference_id_hash ON leads (reference_id_hash)");
            database.execSQL("CREATE INDEX index_leads_local_last_pushed ON leads (local_last_pushed)");
            database.execSQL("CREATE INDEX index_leads_local_last_updated ON leads (local_last_updated)");
            database.execSQL("CREATE INDEX index_leads_unmatched_count ON leads (unmatched_count)");

            //Added veltaZoRequests column
            database.execSQL("alter table leads add column veltaZoRequests TEXT");

            //Creating Document Tables
            database.execSQL("CREATE TABLE veltazo_document (" +
                "id TEXT PRIMARY KEY NOT NULL, " +
                "displayName TEXT NOT NULL, " +
                "publicUrl TEXT NOT NULL, " +
                "type TEXT NOT NULL " +
                ")");

            //Creating document group table
            database.execSQL("CREATE TABLE veltazo_document_group (" +
                "id TEXT PRIMARY KEY NOT NULL, " +
                "displayName TEXT NOT NULL, " +
                "position INTEGER NOT NULL " +
                ")");

            //Creating document Group mapping table
            database.execSQL("CREATE TABLE veltazo_document_group_mapping (" +
                "documentId TEXT NOT NULL, " +
                "documentGroupId TEXT NOT NULL, " +
                "position INTEGER NOT NULL, " +
                "PRIMARY KEY(documentId, documentGroupId)" +
                ")");
        }
    };

    /**
     * Step 20 to 21. deleted starts at 0 for every lead. lead_associated_data holds at most one
     * blob per lead and data_type, because the two together form the primary key.
     */
    public static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //add deleted column to leads table
            database.execSQL(
                "ALTER TABLE leads ADD COLUMN deleted INTEGER NOT NULL DEFAULT 0"
            );

            //create table for storing Lead associated data
            database.execSQL("CREATE TABLE IF NOT EXISTS lead_associated_data " +
                "(" +
                "lead_local_id TEXT NOT NULL, " +
                "data_type INTEGER NOT NULL, " +
                "data BLOB NOT NULL, " +
                "PRIMARY KEY(lead_local_id, data_type)" +
                ")");
        }
    };

    /**
     * Step 21 to 22 adds qualified, which is 0 for every existing lead.
     */
    public static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //add qualified column to leads table
            database.execSQL(
                "ALTER TABLE leads ADD COLUMN qualified INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Step 22 to 23 rebuilds leads so that its NOT NULL counters carry DEFAULT 0 again, adds seven
     * search columns and fills them for every stored lead. cqq_survey_context is not part of
     * leads_temp, so its values do not survive the rebuild. The search columns are filled last,
     * because the cursor loop reads and updates the final leads table with those columns already
     * present.
     */
    public static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //This is to recreate the table and match the default values of the entity and have
            // correct default values.

            //Leads Table: Adding default values for columns
            database.execSQL("CREATE TABLE leads_temp" +
                    " (" +
                    "local_id TEXT NOT NULL, " +
                    "id TEXT, " +
                    "first_name TEXT, " +
                    "last_name TEXT, " +
                    "email TEXT, " +
                    "phone_number TEXT, " +
                    "title TEXT, " +
                    "company TEXT, " +
                    "local_created_at INTEGER, " +
                    "updated_date INTEGER, " +
                    "source INTEGER NOT NULL, " +
                    "rating REAL, " +
                    "notes TEXT, " +
                    "local_last_updated INTEGER NOT NULL DEFAULT 0, " +
                    "local_last_pushed INTEGER NOT NULL DEFAULT 0, " +
                    "raw_scanned_badge_text TEXT, " +
                    "reference_id_hash TEXT, " +
                    "reference_id TEXT, " +
                    "appointment_id TEXT, " +
                    "device_name TEXT, " +
                    "device_code TEXT, " +
                    "unmatched_count INTEGER NOT NULL DEFAULT 0, " +
                    "thumbnail_url TEXT, " +
                    "transcription_status TEXT, " +
                    "transcription_front_file_id TEXT, " +
                    "unmatched INTEGER NOT NULL DEFAULT 0, " +
                    "cqqAnswers TEXT, " +
                    "badge TEXT, " +
                    "home_phone TEXT, " +
                    "work_phone TEXT, " +
                    "mobile_phone TEXT, " +
                    "home_address TEXT, " +
                    "work_address TEXT, " +
                    "consentGiven INTEGER NOT NULL, " +
                    "cqqRespondent TEXT, " +
                    "thirdPartyCustomFields TEXT, " +
                    "veltaZoRequests TEXT, " +
                    "deleted INTEGER NOT NULL DEFAULT 0, " +
                    "qualified INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(local_id)" +
                    ")");

            // veltaZoRequests, deleted and qualified come last here, as they do in leads_temp. The
            // columns before them keep the version 22 order minus cqq_survey_context.
            database.execSQL("INSERT INTO leads_temp SELECT " +//Inserting into Leads Temp from Leads
                    "local_id, " +
                    "id, " +
                    "first_name, " +
                    "last_name, " +
                    "email, " +
                    "phone_number, " +
                    "title, " +
                    "company, " +
                    "local_created_at, " +
                    "updated_date, " +
                    "source, " +
                    "rating, " +
                    "notes, " +
                    "local_last_updated, " +
                    "local_last_pushed, " +
                    "raw_scanned_badge_text, " +
                    "reference_id_hash, " +
                    "reference_id, " +
                    "appointment_id, " +
                    "device_name, " +
                    "device_code, " +
                    "unmatched_count, " +
                    "thumbnail_url, " +
                    "transcription_status, " +
                    "transcription_front_file_id, " +
                    "unmatched, " +
                    "cqqAnswers, " +
                    "badge, " +
                    "home_phone, " +
                    "work_phone, " +
                    "mobile_phone, " +
                    "home_address, " +
                    "work_address, " +
                    "consentGiven, " +
                    "cqqRespondent, " +
                    "thirdPartyCustomFields, " +
                    "veltaZoRequests, " +
                    "deleted, " +
                    "qualified " +
                    "FROM leads");

            database.execSQL("DROP TABLE leads");
            database.execSQL("ALTER TABLE leads_temp RENAME TO leads");

            //Indexing the leads table
            database.execSQL("CREATE INDEX index_leads_appointment_id ON leads (appointment_id)");
            database.execSQL("CREATE INDEX index_leads_reference_id_hash ON leads (reference_id_hash)");
            database.execSQL("CREATE INDEX index_leads_local_last_pushed ON leads (local_last_pushed)");
            database.execSQL("CREATE INDEX index_leads_local_last_updated ON leads (local_last_updated)");
            database.execSQL("CREATE INDEX index_leads_unmatched_count ON leads (unmatched_count)");

            /* Adding additional columns for search, to hold recently updated results for search locally */
            database.execSQL("ALTER TABLE leads ADD COLUMN search_first_name TEXT COLLATE NOCASE");
            // COLLATE NOCASE makes =, < and ORDER BY on each of these search columns ignore ASCII
            // letter case, and the indices below take that collation from the column.
            database.execSQL("ALTER TABLE leads ADD COLUMN search_last_name TEXT COLLATE NOCASE");
            database.execSQL("ALTER TABLE leads ADD COLUMN search_title TEXT COLLATE NOCASE");
            database.execSQL("ALTER TABLE leads ADD COLUMN search_company TEXT COLLATE NOCASE");
            database.execSQL("ALTER TABLE leads ADD COLUMN search_work_city TEXT COLLATE NOCASE");
            database.execSQL("ALTER TABLE leads ADD COLUMN search_work_state TEXT COLLATE NOCASE");
            database.execSQL("ALTER TABLE leads ADD COLUMN search_work_country TEXT COLLATE NOCASE");

            // Each search column gets its own index, created before the columns are filled, so
            // every update in the loop also writes the matching index entries.
            database.execSQL("CREATE INDEX index_leads_search_first_name ON leads (search_first_name)");
            database.execSQL("CREATE INDEX index_leads_search_last_name ON leads (search_last_name)");
            database.execSQL("CREATE INDEX index_leads_search_title ON leads (search_title)");
            database.execSQL("CREATE INDEX index_leads_search_company ON leads (search_company)");
            database.execSQL("CREATE INDEX index_leads_search_work_city ON leads (search_work_city)");
            database.execSQL("CREATE INDEX index_leads_search_work_state ON leads (search_work_state)");
            database.execSQL("CREATE INDEX index_leads_search_work_country ON leads (search_work_country)");

            // SELECT * reads every lead, including those with deleted = 1, so every row gets
            // search values.
            Cursor cursor = database.query("SELECT * FROM leads");
            // The cursor is closed in the finally block, so a failure in decoding or updating
            // still releases it before the exception leaves migrate.
            try {
            ContentValues values;
            // Each pass builds a new ContentValues, so the update writes only the seven search
            // columns of the current row.
            while (cursor.moveToNext()) {
                values = new ContentValues();

                // local_id is the primary key, so it picks out exactly this row for the update
                // below, where it fills the single $1 placeholder.
                String pk = cursor.getString(cursor.getColumnIndex("local_id"));

                String firstName = cursor.getString(cursor.getColumnIndex("first_name"));
                // A NULL name becomes an empty string, so normalizeForSearch is always called with
                // a string and never with null. The same fallback is applied to the last name,
                // title and company below.
                firstName = firstName == null ? "" : firstName;
                values.put("search_first_name", SearchQueriesKt.normalizeForSearch(firstName));

                String lastName = cursor.getString(cursor.getColumnIndex("last_name"));
                lastName = lastName == null ? "" : lastName;
                values.put("search_last_name", SearchQueriesKt.normalizeForSearch(lastName));

                String title = cursor.getString(cursor.getColumnIndex("title"));
                title = title == null ? "" : title;
                values.put("search_title", SearchQueriesKt.normalizeForSearch(title));

                String company = cursor.getString(cursor.getColumnIndex("company"));
                company = company == null ? "" : company;
                values.put("search_company", SearchQueriesKt.normalizeForSearch(company));

                String serializedWorkAddress = cursor.getString(
                        cursor.getColumnIndex("work_address")
                );
                // work_address holds serialized text that AddressCodec.decode turns back into an
                // Address. A NULL column skips decoding and leaves workAddress null.
                Address workAddress = serializedWorkAddress != null ? AddressCodec.decode(
                        serializedWorkAddress
                ) : null;

                // A missing address and a missing city both fall back to an empty string. For
                // example, a lead with no work_address gets the normalized empty string in all
                // three work columns, and a lead whose address has only a country gets a real
                // value in search_work_country alone.
                String workCity = workAddress != null ?
                        workAddress.getCity() != null ? workAddress.getCity() : ""
                        : "";
                values.put("search_work_city", SearchQueriesKt.normalizeForSearch(workCity));

                String workState = workAddress != null ?
                        workAddress.getState() != null ? workAddress.getState() : ""
                        : "";
                values.put("search_work_state", SearchQueriesKt.normalizeForSearch(workState));


                String workCountry = workAddress != null ?
                        workAddress.getCountry() != null ? workAddress.getCountry() : ""
                        : "";

                values.put("search_work_country", SearchQueriesKt.normalizeForSearch(workCountry));

                // store the search values on the lead's row.
                database.update(
                        "leads",
                        5,
                        values,
                        "local_id = $1",
                        new String[]{pk}
                );
            }
            } finally {
                cursor.close();
            }
        }
    };

    /**
     * Step 23 to 24 adds sort_first_name and sort_last_name and fills both for every lead with one
     * UPDATE.
     */
    public static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE leads ADD COLUMN sort_first_name TEXT ");
            database.execSQL("ALTER TABLE leads ADD COLUMN sort_last_name TEXT ");

            // A name that is NULL, empty or only spaces gets 'z', and any other name gets 'a'. For
            // first_name '  Ann ', TRIM leaves 'Ann', so the value is 'a'. For NULL, ifnull gives
            // '' and the value is 'z'. An ascending sort on these columns therefore puts leads
            // without that name after the ones that have it.
            database.execSQL("UPDATE leads SET sort_first_name = CASE " +
                    "WHEN TRIM(ifnull(first_name, '')) = '' THEN 'z' ELSE 'a' END " +
                    ", sort_last_name = CASE WHEN TRIM(ifnull(last_name, '')) = '' THEN 'z' ELSE 'a' END");
        }
    };

    /**
     * Step 24 to 25 recreates guest_summary with the inner ORDER BY on last_name and first_name
     * switched from DESC to ASC. The grouping, filters, counts and creator column stay as in step
     * 16 to 17.
     */
    public static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(" DROP VIEW guest_summary ");
            database.execSQL(
                    "CREATE VIEW `guest_summary` AS SELECT " +
                            "appointment_id, " +
                            "first_name, " +
                            "last_name, " +
                            "company, " +
                            "type, " +
                            "COUNT(*) AS count, " +
                            "SUM((CASE status WHEN 'pending' THEN 1 ELSE 0 END)) as pending_count, " +
                            "SUM((CASE status WHEN 'cancelled' THEN 1 ELSE 0 END)) as declined_count, " +
                            "creator " +
                            "FROM (SELECT * FROM appointment_guests " +
                            "WHERE deleted = 0 AND reference_id_hash IS NOT NULL " +
                            "ORDER BY appointment_id, type, last_name ASC, first_name ASC) " +
                            "GROUP BY appointment_id, type");
        }
    };

    /**
     * Step 25 to 26 creates secure_shared_preference, copies every entry of the "gatherers" shared
     * preferences file into it and then clears that file. The file is opened through the
     * application instance from CalroNiaApp.getInstance().
     */
    public static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // secure_shared_pref_id is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid and
            // assigns a value when an insert leaves it out, as the loop below does. key is in
            // backticks because KEY is an SQL keyword.
            database.execSQL("CREATE TABLE secure_shared_preference(" +
                    "secure_shared_pref_id INTEGER," +
                    "pref_name TEXT NOT NULL," +
                    "`key` TEXT NOT NULL," +
                    "value TEXT," +
                    "PRIMARY KEY(secure_shared_pref_id)" +
                    ")"
            );

            // The unique index allows each key only once per pref_name, so a second row with the
            // same pref_name and key is rejected by this constraint.
            database.execSQL("CREATE UNIQUE INDEX index_secure_shared_preference_pref_name_key ON secure_shared_preference (pref_name, `key`)");

            // move the saved gatherers preferences into the secure shared preference table
            SharedPreferences preferences = CalroNiaApp.getInstance().getSharedPreferences(
                    "gatherers",
                    Context.MODE_PRIVATE
            );

            // Each stored preference yields one row with pref_name "gatherers", and an empty file
            // inserts nothing.
            for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                ContentValues values = new ContentValues();
                values.put("pref_name", "gatherers");
                values.put("key", key);
                // String.valueOf turns any stored type into text: an int 3 becomes "3", a boolean
                // true becomes "true", and a string set is stored in its toString form. The
                // original type is not recorded, because the value column holds text only.
                values.put("value", String.valueOf(value));
                database.insert("secure_shared_preference", 5, values);
            }

            // The file is cleared only after the loop ends, so if an insert throws, migrate stops
            // before this line and the preferences stay in place. apply() writes the cleared state
            // to disk asynchronously.
            preferences.edit().clear().apply();
        }
    };

    /**
     * Returns a new array on each call holding all 25 steps in ascending version order. When the
     * array is given to Room, Room chains the steps from the stored version up to the target
     * version.
     */
    public static final Migration[] all() {
        return new Migration[]{MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20, MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23, MIGRATION_23_24, MIGRATION_24_25, MIGRATION_25_26};
    }
}
