/*
 * Backs the app's Room database: it declares the SQLite schema of eleven tables and one view,
 * checks an existing file against that schema, and builds one DAO object per accessor on first
 * use. Room calls createOpenHelper to get the helper whose delegate creates, drops, validates and
 * opens the file, and calls createInvalidationTracker to learn which tables observers may watch.
 * Every DAO is built with this instance as its database. Every accessor locks this same instance
 * while it builds, so two threads asking at once still get one object. The tracker's table list,
 * the CREATE and DROP statements and the validation block all name the same tables and must change
 * together.
 */
package com.zenlavo.zenrazo.backend.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.AppointmentDao;
import app.data.dao.LeadAssociatedDataDao;
import app.data.dao.AppointmentDaoImpl;
import app.data.dao.AppointmentGuestDao;
import app.data.dao.AppointmentGuestDaoImpl;
import app.data.dao.AppointmentSummaryDao;
import app.data.dao.AppointmentSummaryDaoImpl;
import app.data.dao.AssociationDao;
import app.data.dao.AssociationDaoImpl;
import app.data.dao.AttendeeDao;
import app.data.dao.AuditItemDao;
import app.data.dao.AuditItemDaoImpl;
import app.data.dao.DocumentGroupDao;
import app.data.dao.DocumentGroupDaoImpl;
import app.data.dao.DocumentGroupMappingDao;
import app.data.dao.DocumentGroupMappingDaoImpl;
import app.data.dao.VeltazoDocumentDao;
import app.data.dao.VeltazoDocumentDaoImpl;
import app.data.dao.EncryptedAttendeeDao;
import app.data.dao.LeadAssociatedDataDao_Impl;
import app.data.dao.LeadDao;
import app.data.dao.LeadDaoImpl;
import app.data.dao.SecureSharedPreferenceDaoImpl;
import app.data.dao.StatusDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of CalroNiaDatabase that owns the schema and hands out one DAO instance per
 * accessor for the life of this object. Each accessor is named after the DAO type it returns; the
 * field names and implementing classes do not always match it. Each accessor returns whatever its
 * own field holds, built from the class named inside it.
 */
public final class CalroNiaDatabase_Impl extends CalroNiaDatabase {
    /**
     * Cached DAO for appointmentDao(), null until the first call. Being volatile, the unlocked
     * null check in the accessor sees either null or a fully constructed object, never a
     * half-built one.
     */
    public volatile AppointmentDao appointmentDao;

    /**
     * Filled by auditItemDao() with an AuditItemDaoImpl. Nothing in this class resets it
     * afterwards.
     */
    public volatile AuditItemDao auditItemDao;

    /**
     * Filled by appointmentGuestDao() with an AppointmentGuestDaoImpl.
     */
    public volatile AppointmentGuestDao appointmentGuestDao;

    /**
     * Declared as StatusDao, but statusDao() fills it with an EncryptedAttendeeDao instance.
     */
    public volatile StatusDao statusDao;

    /**
     * Filled by leadDao() with a LeadDaoImpl.
     */
    public volatile LeadDao leadDao;

    /**
     * Filled by veltazoDocumentDao() with a VeltazoDocumentDaoImpl.
     */
    public volatile VeltazoDocumentDao veltazoDocumentDao;

    public volatile DocumentGroupDao documentGroupDao;

    /**
     * Filled by documentGroupMappingDao() with a DocumentGroupMappingDaoImpl.
     */
    public volatile DocumentGroupMappingDao documentGroupMappingDao;

    public volatile LeadAssociatedDataDao leadAssociatedDataDao;

    /**
     * Declared as AttendeeDao, but attendeeDao() fills it with a SecureSharedPreferenceDaoImpl
     * instance.
     */
    public volatile AttendeeDao attendeeDao;

    /**
     * Filled by associationDao() with an AssociationDaoImpl.
     */
    public volatile AssociationDao associationDao;

    /**
     * Filled by appointmentSummaryDao() with an AppointmentSummaryDaoImpl.
     */
    public volatile AppointmentSummaryDao appointmentSummaryDao;

    /**
     * Returns the one AppointmentDao for this database, building an AppointmentDaoImpl on first
     * use by double-checked locking. The fast path reads the volatile field without a lock. Only
     * when the field is null does the call lock this instance, check again and construct. Example:
     * threads A and B both see null at the first check. A enters the lock and builds the object; B
     * enters next, sees the field set at the second check and returns A's object. The accessors
     * below repeat this shape with their own field and class.
     */
    @Override
    public AppointmentDao appointmentDao() {
        // Once the object is built, this is the whole cost of a call: one volatile read and no
        // lock.
        if (appointmentDao != null) {
            return appointmentDao;
        } else {
            // Every accessor locks this same object, so building one DAO briefly holds up threads
            // that are building any other.
            synchronized(this) {
                // Second check under the lock. Without it, a thread that waited here would build
                // and store a second instance, replacing the one another caller already holds.
                if(appointmentDao == null) {
                    // The DAO gets this database instance, so it works against the helper and
                    // tracker built by the methods below.
                    appointmentDao = new AppointmentDaoImpl(this);
                }
                // Returns from inside the lock, so the value read is the one this thread or the
                // earlier winner just stored.
                return appointmentDao;
            }
        }
    }

    /**
     * Same lazy single instance, built as AppointmentGuestDaoImpl. Callers that took an earlier
     * reference and later callers share the same object.
     */
    @Override
    public AppointmentGuestDao appointmentGuestDao() {
        if (appointmentGuestDao != null) {
            return appointmentGuestDao;
        } else {
            synchronized(this) {
                if(appointmentGuestDao == null) {
                    appointmentGuestDao = new AppointmentGuestDaoImpl(this);
                }
                return appointmentGuestDao;
            }
        }
    }

    /**
     * Same lazy single instance, built as AppointmentSummaryDaoImpl.
     */
    @Override
    public AppointmentSummaryDao appointmentSummaryDao() {
        if (appointmentSummaryDao != null) {
            return appointmentSummaryDao;
        } else {
            synchronized(this) {
                if(appointmentSummaryDao == null) {
                    appointmentSummaryDao = new AppointmentSummaryDaoImpl(this);
                }
                return appointmentSummaryDao;
            }
        }
    }

    /**
     * Same lazy single instance, built as AssociationDaoImpl.
     */
    @Override
    public AssociationDao associationDao() {
        if (associationDao != null) {
            return associationDao;
        } else {
            synchronized(this) {
                if(associationDao == null) {
                    associationDao = new AssociationDaoImpl(this);
                }
                return associationDao;
            }
        }
    }

    /**
     * Hands out an EncryptedAttendeeDao as the StatusDao. getRequiredTypeConverters registers that
     * same class's converters under StatusDao, so changing the class here means changing that
     * entry too.
     */
    @Override
    public StatusDao statusDao() {
        if (statusDao != null) {
            return statusDao;
        } else {
            synchronized(this) {
                if(statusDao == null) {
                    statusDao = new EncryptedAttendeeDao(this);
                }
                return statusDao;
            }
        }
    }

    /**
     * Same lazy single instance, built as AuditItemDaoImpl.
     */
    @Override
    public AuditItemDao auditItemDao() {
        if (auditItemDao != null) {
            return auditItemDao;
        } else {
            synchronized(this) {
                if(auditItemDao == null) {
                    auditItemDao = new AuditItemDaoImpl(this);
                }
                return auditItemDao;
            }
        }
    }

    /**
     * Same lazy single instance, built as VeltazoDocumentDaoImpl.
     */
    @Override
    public VeltazoDocumentDao veltazoDocumentDao() {
        if (veltazoDocumentDao != null) {
            return veltazoDocumentDao;
        } else {
            synchronized(this) {
                if(veltazoDocumentDao == null) {
                    veltazoDocumentDao = new VeltazoDocumentDaoImpl(this);
                }
                return veltazoDocumentDao;
            }
        }
    }

    /**
     * Same lazy single instance, built as DocumentGroupDaoImpl.
     */
    @Override
    public DocumentGroupDao documentGroupDao() {
        if (documentGroupDao != null) {
            return documentGroupDao;
        } else {
            synchronized(this) {
                if(documentGroupDao == null) {
                    documentGroupDao = new DocumentGroupDaoImpl(this);
                }
                return documentGroupDao;
            }
        }
    }

    /**
     * Same lazy single instance, built as DocumentGroupMappingDaoImpl.
     */
    @Override
    public DocumentGroupMappingDao documentGroupMappingDao() {
        if (documentGroupMappingDao != null) {
            return documentGroupMappingDao;
        } else {
            synchronized(this) {
                if(documentGroupMappingDao == null) {
                    documentGroupMappingDao = new DocumentGroupMappingDaoImpl(this);
                }
                return documentGroupMappingDao;
            }
        }
    }

    /**
     * Keeps a LeadAssociatedDataDao_Impl instance in the field leadAssociatedDataDao.
     */
    @Override
    public LeadAssociatedDataDao leadAssociatedDataDao() {
        if (leadAssociatedDataDao != null) {
            return leadAssociatedDataDao;
        } else {
            synchronized(this) {
                if(leadAssociatedDataDao == null) {
                    leadAssociatedDataDao = new LeadAssociatedDataDao_Impl(this);
                }
                return leadAssociatedDataDao;
            }
        }
    }

    /**
     * Same lazy single instance, built as LeadDaoImpl.
     */
    @Override
    public LeadDao leadDao() {
        if (leadDao != null) {
            return leadDao;
        } else {
            synchronized(this) {
                if(leadDao == null) {
                    leadDao = new LeadDaoImpl(this);
                }
                return leadDao;
            }
        }
    }

    /**
     * Hands out a SecureSharedPreferenceDaoImpl as the AttendeeDao. The converter map below pairs
     * AttendeeDao with that same class, so the two must change together.
     */
    @Override
    public AttendeeDao attendeeDao() {
        if (attendeeDao != null) {
            return attendeeDao;
        } else {
            synchronized(this) {
                if(attendeeDao == null) {
                    attendeeDao = new SecureSharedPreferenceDaoImpl(this);
                }
                return attendeeDao;
            }
        }
    }

    /**
     * Tells Room which tables and views can be observed. Room's tracker keeps a change mark per
     * listed table, and a write to a listed table lets observers of that table re-run. The names
     * passed here must match the CREATE statements exactly; Room would not report changes to a
     * table left out.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty, because no table here has an FTS shadow table that would need mapping back to a
        // content table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
        // guest_summary reads only appointment_guests, so observing the view becomes observing
        // that table, and a write to appointment_guests counts as a change to guest_summary. If
        // the view's query ever reads another table, that table must be added to this set.
        _viewTables.put("guest_summary", new HashSet<String>(Arrays.asList("appointment_guests")));
        // Eleven names, the same eleven tables that createAllTables creates and dropAllTables
        // drops.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "leads","encrypted_attendees","associations","appointment_guests","appointments","audit_items","veltazo_document","veltazo_document_group","veltazo_document_group_mapping","lead_associated_data","secure_shared_preference");
    }

    /**
     * Builds the SQLite helper Room uses for every connection. The RoomOpenHelper wraps the
     * delegate below. On a new file it runs createAllTables and then onCreate. On a version change
     * it runs onPreMigrate, the supplied migrations, onValidateSchema and onPostMigrate, or drops
     * and recreates everything when destructive fallback is allowed. On every open it checks the
     * stored identity hash before calling onOpen.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 26 is the schema version handed to Room; a file stored under a lower version goes
        // through the upgrade path. The first string after the delegate must equal the hash that
        // createAllTables writes into room_master_table, because Room compares the stored value
        // with it on open. The second string is the legacy form Room also accepts.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(26) {
            // Creates every table, index and the view for a fresh file, and again after
            // dropAllTables. Tables and indexes use IF NOT EXISTS, so one already present is left
            // as it is rather than altered.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // leads keys on local_id, a NOT NULL text key, while id is nullable, so the schema
                // lets a row exist with no id. Columns marked NOT NULL here (source,
                // local_last_updated, local_last_pushed, unmatched_count, unmatched, consentGiven,
                // deleted, qualified) reject inserts that leave them null. The search_* columns
                // use NOCASE, so 'smith' = 'SMITH' is true on them; SQLite folds only ASCII
                // letters under NOCASE.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `leads` (`local_id` TEXT NOT NULL, `id` TEXT, `first_name` TEXT, `last_name` TEXT, `email` TEXT, `phone_number` TEXT, `title` TEXT, `company` TEXT, `local_created_at` INTEGER, `updated_date` INTEGER, `source` INTEGER NOT NULL, `rating` REAL, `notes` TEXT, `local_last_updated` INTEGER NOT NULL, `local_last_pushed` INTEGER NOT NULL, `raw_scanned_badge_text` TEXT, `reference_id_hash` TEXT, `reference_id` TEXT, `appointment_id` TEXT, `device_name` TEXT, `device_code` TEXT, `unmatched_count` INTEGER NOT NULL, `thumbnail_url` TEXT, `transcription_status` TEXT, `transcription_front_file_id` TEXT, `unmatched` INTEGER NOT NULL, `cqqAnswers` TEXT, `badge` TEXT, `home_phone` TEXT, `work_phone` TEXT, `mobile_phone` TEXT, `home_address` TEXT, `work_address` TEXT, `consentGiven` INTEGER NOT NULL, `cqqRespondent` TEXT, `thirdPartyCustomFields` TEXT, `veltaZoRequests` TEXT, `deleted` INTEGER NOT NULL, `qualified` INTEGER NOT NULL, `search_first_name` TEXT COLLATE NOCASE, `search_last_name` TEXT COLLATE NOCASE, `search_title` TEXT COLLATE NOCASE, `search_company` TEXT COLLATE NOCASE, `search_work_city` TEXT COLLATE NOCASE, `search_work_state` TEXT COLLATE NOCASE, `search_work_country` TEXT COLLATE NOCASE, `sort_first_name` TEXT, `sort_last_name` TEXT, PRIMARY KEY(`local_id`))");
                // Every index created here has a matching entry in onValidateSchema. An index
                // added, renamed or removed in one place and not the other makes validation fail.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_leads_local_last_updated` ON `leads` (`local_last_updated`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_leads_local_last_pushed` ON `leads` (`local_last_pushed`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_leads_reference_id_hash` ON `leads` (`reference_id_hash`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_leads_appointment_id` ON `leads` (`appointment_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_leads_unmatched_count` ON `leads` (`unmatched_count`)");
                // These indexes use the column's NOCASE collation, so equality tests and ordering
                // on search_first_name that use that collation can be served by the index.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_leads_search_first_name` ON `leads` (`search_first_name`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_leads_search_last_name` ON `leads` (`search_last_name`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_leads_search_title` ON `leads` (`search_title`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_leads_search_company` ON `leads` (`search_company`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_leads_search_work_city` ON `leads` (`search_work_city`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_leads_search_work_state` ON `leads` (`search_work_state`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_leads_search_work_country` ON `leads` (`search_work_country`)");
                // encrypted_attendees holds one BLOB per reference_id_hash. Because of the primary
                // key, a second row with the same hash is a conflict.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `encrypted_attendees` (`reference_id_hash` TEXT NOT NULL, `data` BLOB NOT NULL, `consentGiven` INTEGER NOT NULL, PRIMARY KEY(`reference_id_hash`))");
                // associations keys on hashed_epc_code. updated_at must be present, while status
                // and encrypted_reference_id may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `associations` (`hashed_epc_code` TEXT NOT NULL, `status` TEXT, `encrypted_reference_id` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`hashed_epc_code`))");
                // appointment_guests keys on the pair (appointment_id, contact_stub). The same
                // contact_stub may appear under many appointments, but only once per appointment.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `appointment_guests` (`appointment_id` TEXT NOT NULL, `contact_stub` TEXT NOT NULL, `reference_id` TEXT, `reference_id_hash` TEXT, `first_name` TEXT, `last_name` TEXT, `title` TEXT, `company` TEXT, `type` TEXT, `deleted` INTEGER NOT NULL, `status` TEXT, `attendance` TEXT, `creator` INTEGER NOT NULL, PRIMARY KEY(`appointment_id`, `contact_stub`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_appointment_guests_appointment_id` ON `appointment_guests` (`appointment_id`)");
                // Column order is appointment_id, first_name, last_name, so lookups on an
                // appointment alone, or on an appointment plus first name, can use this index. A
                // search on last_name alone is served by its own index below.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_appointment_guests_appointment_id_first_name_last_name` ON `appointment_guests` (`appointment_id`, `first_name`, `last_name`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_appointment_guests_reference_id` ON `appointment_guests` (`reference_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_appointment_guests_reference_id_hash` ON `appointment_guests` (`reference_id_hash`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_appointment_guests_first_name` ON `appointment_guests` (`first_name`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_appointment_guests_last_name` ON `appointment_guests` (`last_name`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_appointment_guests_type` ON `appointment_guests` (`type`)");
                // start_time and end_time are NOT NULL integers. Only start_time is indexed, so
                // ordering or range filters on it avoid a full scan of appointments.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `appointments` (`appointment_id` TEXT NOT NULL, `appt_event_id` TEXT, `appointment_code` TEXT, `name` TEXT, `description` TEXT, `status` TEXT, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `loc_name` TEXT, `private_note` TEXT, `autoAcceptAttendees` INTEGER NOT NULL, PRIMARY KEY(`appointment_id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_appointments_start_time` ON `appointments` (`start_time`)");
                // audit_item_id is INTEGER PRIMARY KEY, an alias of the SQLite rowid, so inserting
                // NULL there assigns the next id. AUTOINCREMENT keeps the ids of deleted rows from
                // being handed out again. Example: with ids 1 to 5 inserted and row 5 deleted, the
                // next insert still gets 6.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `audit_items` (`audit_item_id` INTEGER PRIMARY KEY AUTOINCREMENT, `action` TEXT NOT NULL, `action_value` TEXT NOT NULL, `event_id` TEXT NOT NULL, `time` INTEGER NOT NULL)");
                // The three veltazo tables hold documents, groups and the links between them. None
                // of them declares a foreign key, so the schema lets a mapping row name a document
                // or group that has no row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `veltazo_document` (`id` TEXT NOT NULL, `displayName` TEXT NOT NULL, `publicUrl` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `veltazo_document_group` (`id` TEXT NOT NULL, `displayName` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The composite key (documentId, documentGroupId) gives a document one position
                // within each group. A document can sit in several groups, each with its own
                // position.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `veltazo_document_group_mapping` (`documentId` TEXT NOT NULL, `documentGroupId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`documentId`, `documentGroupId`))");
                // Keyed on (lead_local_id, data_type), so a lead holds at most one data BLOB per
                // data_type. Nothing in the schema ties lead_local_id to leads.local_id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `lead_associated_data` (`lead_local_id` TEXT NOT NULL, `data_type` INTEGER NOT NULL, `data` BLOB NOT NULL, PRIMARY KEY(`lead_local_id`, `data_type`))");
                // Uses the same rowid-alias id scheme as audit_items. The unique index below is
                // what limits each (pref_name, key) pair to one row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `secure_shared_preference` (`secure_shared_pref_id` INTEGER PRIMARY KEY AUTOINCREMENT, `pref_name` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT)");
                // UNIQUE: a second row with pref_name 'a' and key 'k' violates the constraint.
                // What happens then depends on the conflict strategy of the statement doing the
                // insert.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_secure_shared_preference_pref_name_key` ON `secure_shared_preference` (`pref_name`, `key`)");
                // Unlike the tables, this has no IF NOT EXISTS; it runs on a new file or after
                // dropAllTables has removed the view. The inner query keeps guest rows that are
                // not deleted and have a reference_id_hash. The outer query gives one row per
                // (appointment_id, type) with count, pending_count and declined_count. Example:
                // kept rows with status 'pending', 'pending' and 'cancelled' give count 3,
                // pending_count 2 and declined_count 1. A NULL status adds to count only.
                _db.execSQL("CREATE VIEW `guest_summary` AS SELECT appointment_id, first_name, last_name, company, type, COUNT(*) AS count, SUM((CASE status WHEN 'pending' THEN 1 ELSE 0 END)) as pending_count, SUM((CASE status WHEN 'cancelled' THEN 1 ELSE 0 END)) as declined_count, creator FROM (SELECT * FROM appointment_guests WHERE deleted = 0 AND reference_id_hash IS NOT NULL ORDER BY appointment_id, type, last_name ASC, first_name ASC) GROUP BY appointment_id, type");
                // room_master_table stores the identity hash Room checks on each open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under id 42, overwriting an earlier hash
                // instead of adding a second row. The literal must stay equal to the first hash
                // argument given to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b39ec9ed601df35f32780d055c4eb43')");
            }

            // Removes every table and the view, then tells each registered callback through
            // onDestructiveMigration. Room runs this on a version change that no migration covers
            // when destructive fallback is enabled, and follows it with createAllTables. All
            // stored rows are lost.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `leads`");
                _db.execSQL("DROP TABLE IF EXISTS `encrypted_attendees`");
                _db.execSQL("DROP TABLE IF EXISTS `associations`");
                _db.execSQL("DROP TABLE IF EXISTS `appointment_guests`");
                _db.execSQL("DROP TABLE IF EXISTS `appointments`");
                _db.execSQL("DROP TABLE IF EXISTS `audit_items`");
                _db.execSQL("DROP TABLE IF EXISTS `veltazo_document`");
                _db.execSQL("DROP TABLE IF EXISTS `veltazo_document_group`");
                _db.execSQL("DROP TABLE IF EXISTS `veltazo_document_group_mapping`");
                _db.execSQL("DROP TABLE IF EXISTS `lead_associated_data`");
                _db.execSQL("DROP TABLE IF EXISTS `secure_shared_preference`");
                // The view is dropped with the tables, so the CREATE VIEW in createAllTables,
                // which has no IF NOT EXISTS, does not meet a leftover view.
                _db.execSQL("DROP VIEW IF EXISTS `guest_summary`");
                // mCallbacks is checked for null before use, and callbacks are invoked in list
                // order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs once the tables exist on a new file. It only forwards to the registered
            // callbacks, so a callback's onCreate already sees the full schema.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Called on every open, after Room's identity check has passed.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored first, so RoomDatabase methods called from the
                // callbacks below work on this connection.
                mDatabase = _db;
                // Change tracking for the tables listed in createInvalidationTracker is set up
                // before user callbacks run, so observers already see writes those callbacks make.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Left empty: no FTS table is declared here, so there are no FTS sync triggers to
            // recreate after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs before migrations and removes Room's FTS content-sync triggers, so migration
            // SQL runs without them firing.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares each table's expected columns, foreign keys and indexes with what
            // TableInfo.read finds in the file, then compares the view's SQL text. At the first
            // mismatch it returns a message naming the table, its entity class and both
            // descriptions, and Room refuses the file. It runs after migrations, so a migration
            // that leaves any detail different fails here.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // A capacity of 48 equals the number of leads columns put below.
                final HashMap<String, TableInfo.Column> _columnsLead = new HashMap<String, TableInfo.Column>(48);
                // The arguments are name, declared type, NOT NULL flag and primary-key position.
                // local_id is TEXT, NOT NULL and position 1 of the key, while 0 means a column is
                // not in the key. These flags must agree with the CREATE TABLE statement, or
                // validation fails.
                _columnsLead.put("local_id", new TableInfo.Column("local_id", "TEXT", true, 1, null, 1));
                _columnsLead.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
                _columnsLead.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
                _columnsLead.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
                _columnsLead.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsLead.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, 1));
                _columnsLead.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsLead.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, 1));
                _columnsLead.put("local_created_at", new TableInfo.Column("local_created_at", "INTEGER", false, 0, null, 1));
                _columnsLead.put("updated_date", new TableInfo.Column("updated_date", "INTEGER", false, 0, null, 1));
                _columnsLead.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, 1));
                _columnsLead.put("rating", new TableInfo.Column("rating", "REAL", false, 0, null, 1));
                _columnsLead.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                _columnsLead.put("local_last_updated", new TableInfo.Column("local_last_updated", "INTEGER", true, 0, null, 1));
                _columnsLead.put("local_last_pushed", new TableInfo.Column("local_last_pushed", "INTEGER", true, 0, null, 1));
                _columnsLead.put("raw_scanned_badge_text", new TableInfo.Column("raw_scanned_badge_text", "TEXT", false, 0, null, 1));
                _columnsLead.put("reference_id_hash", new TableInfo.Column("reference_id_hash", "TEXT", false, 0, null, 1));
                _columnsLead.put("reference_id", new TableInfo.Column("reference_id", "TEXT", false, 0, null, 1));
                _columnsLead.put("appointment_id", new TableInfo.Column("appointment_id", "TEXT", false, 0, null, 1));
                _columnsLead.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, 1));
                _columnsLead.put("device_code", new TableInfo.Column("device_code", "TEXT", false, 0, null, 1));
                _columnsLead.put("unmatched_count", new TableInfo.Column("unmatched_count", "INTEGER", true, 0, null, 1));
                _columnsLead.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, 1));
                _columnsLead.put("transcription_status", new TableInfo.Column("transcription_status", "TEXT", false, 0, null, 1));
                _columnsLead.put("transcription_front_file_id", new TableInfo.Column("transcription_front_file_id", "TEXT", false, 0, null, 1));
                _columnsLead.put("unmatched", new TableInfo.Column("unmatched", "INTEGER", true, 0, null, 1));
                _columnsLead.put("cqqAnswers", new TableInfo.Column("cqqAnswers", "TEXT", false, 0, null, 1));
                _columnsLead.put("badge", new TableInfo.Column("badge", "TEXT", false, 0, null, 1));
                _columnsLead.put("home_phone", new TableInfo.Column("home_phone", "TEXT", false, 0, null, 1));
                _columnsLead.put("work_phone", new TableInfo.Column("work_phone", "TEXT", false, 0, null, 1));
                _columnsLead.put("mobile_phone", new TableInfo.Column("mobile_phone", "TEXT", false, 0, null, 1));
                _columnsLead.put("home_address", new TableInfo.Column("home_address", "TEXT", false, 0, null, 1));
                _columnsLead.put("work_address", new TableInfo.Column("work_address", "TEXT", false, 0, null, 1));
                _columnsLead.put("consentGiven", new TableInfo.Column("consentGiven", "INTEGER", true, 0, null, 1));
                _columnsLead.put("cqqRespondent", new TableInfo.Column("cqqRespondent", "TEXT", false, 0, null, 1));
                _columnsLead.put("thirdPartyCustomFields", new TableInfo.Column("thirdPartyCustomFields", "TEXT", false, 0, null, 1));
                _columnsLead.put("veltaZoRequests", new TableInfo.Column("veltaZoRequests", "TEXT", false, 0, null, 1));
                _columnsLead.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                _columnsLead.put("qualified", new TableInfo.Column("qualified", "INTEGER", true, 0, null, 1));
                _columnsLead.put("search_first_name", new TableInfo.Column("search_first_name", "TEXT", false, 0, null, 1));
                _columnsLead.put("search_last_name", new TableInfo.Column("search_last_name", "TEXT", false, 0, null, 1));
                _columnsLead.put("search_title", new TableInfo.Column("search_title", "TEXT", false, 0, null, 1));
                _columnsLead.put("search_company", new TableInfo.Column("search_company", "TEXT", false, 0, null, 1));
                _columnsLead.put("search_work_city", new TableInfo.Column("search_work_city", "TEXT", false, 0, null, 1));
                _columnsLead.put("search_work_state", new TableInfo.Column("search_work_state", "TEXT", false, 0, null, 1));
                _columnsLead.put("search_work_country", new TableInfo.Column("search_work_country", "TEXT", false, 0, null, 1));
                _columnsLead.put("sort_first_name", new TableInfo.Column("sort_first_name", "TEXT", false, 0, null, 1));
                _columnsLead.put("sort_last_name", new TableInfo.Column("sort_last_name", "TEXT", false, 0, null, 1));
                // Empty: leads declares no foreign keys, and the file must have none either.
                final HashSet<TableInfo.ForeignKey> _foreignKeysLead = new HashSet<TableInfo.ForeignKey>(0);
                // Twelve entries, one per CREATE INDEX on leads. Name, unique flag, columns and
                // ASC orders must all agree with the file.
                final HashSet<TableInfo.Index> _indicesLead = new HashSet<TableInfo.Index>(12);
                _indicesLead.add(new TableInfo.Index("index_leads_local_last_updated", false, Arrays.asList("local_last_updated"), Arrays.asList("ASC")));
                _indicesLead.add(new TableInfo.Index("index_leads_local_last_pushed", false, Arrays.asList("local_last_pushed"), Arrays.asList("ASC")));
                _indicesLead.add(new TableInfo.Index("index_leads_reference_id_hash", false, Arrays.asList("reference_id_hash"), Arrays.asList("ASC")));
                _indicesLead.add(new TableInfo.Index("index_leads_appointment_id", false, Arrays.asList("appointment_id"), Arrays.asList("ASC")));
                _indicesLead.add(new TableInfo.Index("index_leads_unmatched_count", false, Arrays.asList("unmatched_count"), Arrays.asList("ASC")));
                _indicesLead.add(new TableInfo.Index("index_leads_search_first_name", false, Arrays.asList("search_first_name"), Arrays.asList("ASC")));
                _indicesLead.add(new TableInfo.Index("index_leads_search_last_name", false, Arrays.asList("search_last_name"), Arrays.asList("ASC")));
                _indicesLead.add(new TableInfo.Index("index_leads_search_title", false, Arrays.asList("search_title"), Arrays.asList("ASC")));
                _indicesLead.add(new TableInfo.Index("index_leads_search_company", false, Arrays.asList("search_company"), Arrays.asList("ASC")));
                _indicesLead.add(new TableInfo.Index("index_leads_search_work_city", false, Arrays.asList("search_work_city"), Arrays.asList("ASC")));
                _indicesLead.add(new TableInfo.Index("index_leads_search_work_state", false, Arrays.asList("search_work_state"), Arrays.asList("ASC")));
                _indicesLead.add(new TableInfo.Index("index_leads_search_work_country", false, Arrays.asList("search_work_country"), Arrays.asList("ASC")));
                // The expected description is assembled from the three collections above.
                final TableInfo _infoLead = new TableInfo("leads", _columnsLead, _foreignKeysLead, _indicesLead);
                // Reads the actual columns, foreign keys and indexes of leads from the open file.
                final TableInfo _existingLead = TableInfo.read(_db, "leads");
                // Any difference stops validation here. Tables checked later are not examined
                // until this one matches.
                if (!_infoLead.equals(_existingLead)) {
                    return new RoomOpenHelper.ValidationResult(false, "leads(com.zenlavo.zenrazo.backend.room.entity.Lead).\n"
                            + " Expected:\n" + _infoLead + "\n"
                            + " Found:\n" + _existingLead);
                }
                // encrypted_attendees: three NOT NULL columns keyed on reference_id_hash, with no
                // index other than the key.
                final HashMap<String, TableInfo.Column> _columnsAttendee = new HashMap<String, TableInfo.Column>(3);
                _columnsAttendee.put("reference_id_hash", new TableInfo.Column("reference_id_hash", "TEXT", true, 1, null, 1));
                _columnsAttendee.put("data", new TableInfo.Column("data", "BLOB", true, 0, null, 1));
                _columnsAttendee.put("consentGiven", new TableInfo.Column("consentGiven", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAttendee = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAttendee = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAttendee = new TableInfo("encrypted_attendees", _columnsAttendee, _foreignKeysAttendee, _indicesAttendee);
                final TableInfo _existingAttendee = TableInfo.read(_db, "encrypted_attendees");
                if (!_infoAttendee.equals(_existingAttendee)) {
                    return new RoomOpenHelper.ValidationResult(false, "encrypted_attendees(com.zenlavo.zenrazo.backend.room.entity.Attendee).\n"
                            + " Expected:\n" + _infoAttendee + "\n"
                            + " Found:\n" + _existingAttendee);
                }
                // associations: only hashed_epc_code and updated_at are NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsAssociation = new HashMap<String, TableInfo.Column>(4);
                _columnsAssociation.put("hashed_epc_code", new TableInfo.Column("hashed_epc_code", "TEXT", true, 1, null, 1));
                _columnsAssociation.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsAssociation.put("encrypted_reference_id", new TableInfo.Column("encrypted_reference_id", "TEXT", false, 0, null, 1));
                _columnsAssociation.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAssociation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAssociation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAssociation = new TableInfo("associations", _columnsAssociation, _foreignKeysAssociation, _indicesAssociation);
                final TableInfo _existingAssociation = TableInfo.read(_db, "associations");
                if (!_infoAssociation.equals(_existingAssociation)) {
                    return new RoomOpenHelper.ValidationResult(false, "associations(com.zenlavo.zenrazo.backend.room.entity.Association).\n"
                            + " Expected:\n" + _infoAssociation + "\n"
                            + " Found:\n" + _existingAssociation);
                }
                final HashMap<String, TableInfo.Column> _columnsAppointmentGuest = new HashMap<String, TableInfo.Column>(13);
                // Positions 1 and 2 record the order of the composite key (appointment_id,
                // contact_stub). Swapping them would describe a different key.
                _columnsAppointmentGuest.put("appointment_id", new TableInfo.Column("appointment_id", "TEXT", true, 1, null, 1));
                _columnsAppointmentGuest.put("contact_stub", new TableInfo.Column("contact_stub", "TEXT", true, 2, null, 1));
                _columnsAppointmentGuest.put("reference_id", new TableInfo.Column("reference_id", "TEXT", false, 0, null, 1));
                _columnsAppointmentGuest.put("reference_id_hash", new TableInfo.Column("reference_id_hash", "TEXT", false, 0, null, 1));
                _columnsAppointmentGuest.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
                _columnsAppointmentGuest.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
                _columnsAppointmentGuest.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsAppointmentGuest.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, 1));
                _columnsAppointmentGuest.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsAppointmentGuest.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                _columnsAppointmentGuest.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsAppointmentGuest.put("attendance", new TableInfo.Column("attendance", "TEXT", false, 0, null, 1));
                _columnsAppointmentGuest.put("creator", new TableInfo.Column("creator", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppointmentGuest = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAppointmentGuest = new HashSet<TableInfo.Index>(7);
                // Seven index entries, mirroring the seven CREATE INDEX statements on
                // appointment_guests, including the three-column one with its column order.
                _indicesAppointmentGuest.add(new TableInfo.Index("index_appointment_guests_appointment_id", false, Arrays.asList("appointment_id"), Arrays.asList("ASC")));
                _indicesAppointmentGuest.add(new TableInfo.Index("index_appointment_guests_appointment_id_first_name_last_name", false, Arrays.asList("appointment_id","first_name","last_name"), Arrays.asList("ASC","ASC","ASC")));
                _indicesAppointmentGuest.add(new TableInfo.Index("index_appointment_guests_reference_id", false, Arrays.asList("reference_id"), Arrays.asList("ASC")));
                _indicesAppointmentGuest.add(new TableInfo.Index("index_appointment_guests_reference_id_hash", false, Arrays.asList("reference_id_hash"), Arrays.asList("ASC")));
                _indicesAppointmentGuest.add(new TableInfo.Index("index_appointment_guests_first_name", false, Arrays.asList("first_name"), Arrays.asList("ASC")));
                _indicesAppointmentGuest.add(new TableInfo.Index("index_appointment_guests_last_name", false, Arrays.asList("last_name"), Arrays.asList("ASC")));
                _indicesAppointmentGuest.add(new TableInfo.Index("index_appointment_guests_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
                final TableInfo _infoAppointmentGuest = new TableInfo("appointment_guests", _columnsAppointmentGuest, _foreignKeysAppointmentGuest, _indicesAppointmentGuest);
                final TableInfo _existingAppointmentGuest = TableInfo.read(_db, "appointment_guests");
                if (!_infoAppointmentGuest.equals(_existingAppointmentGuest)) {
                    return new RoomOpenHelper.ValidationResult(false, "appointment_guests(com.zenlavo.zenrazo.backend.room.entity.AppointmentGuest).\n"
                            + " Expected:\n" + _infoAppointmentGuest + "\n"
                            + " Found:\n" + _existingAppointmentGuest);
                }
                // Eleven columns and one index, matching appointments in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsAppointment = new HashMap<String, TableInfo.Column>(11);
                _columnsAppointment.put("appointment_id", new TableInfo.Column("appointment_id", "TEXT", true, 1, null, 1));
                _columnsAppointment.put("appt_event_id", new TableInfo.Column("appt_event_id", "TEXT", false, 0, null, 1));
                _columnsAppointment.put("appointment_code", new TableInfo.Column("appointment_code", "TEXT", false, 0, null, 1));
                _columnsAppointment.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsAppointment.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsAppointment.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsAppointment.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
                _columnsAppointment.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, 1));
                _columnsAppointment.put("loc_name", new TableInfo.Column("loc_name", "TEXT", false, 0, null, 1));
                _columnsAppointment.put("private_note", new TableInfo.Column("private_note", "TEXT", false, 0, null, 1));
                _columnsAppointment.put("autoAcceptAttendees", new TableInfo.Column("autoAcceptAttendees", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppointment = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAppointment = new HashSet<TableInfo.Index>(1);
                _indicesAppointment.add(new TableInfo.Index("index_appointments_start_time", false, Arrays.asList("start_time"), Arrays.asList("ASC")));
                final TableInfo _infoAppointment = new TableInfo("appointments", _columnsAppointment, _foreignKeysAppointment, _indicesAppointment);
                final TableInfo _existingAppointment = TableInfo.read(_db, "appointments");
                if (!_infoAppointment.equals(_existingAppointment)) {
                    return new RoomOpenHelper.ValidationResult(false, "appointments(com.zenlavo.zenrazo.backend.room.entity.Appointment).\n"
                            + " Expected:\n" + _infoAppointment + "\n"
                            + " Found:\n" + _existingAppointment);
                }
                final HashMap<String, TableInfo.Column> _columnsAuditItem = new HashMap<String, TableInfo.Column>(5);
                // NOT NULL is false for this primary key, which matches how an INTEGER PRIMARY KEY
                // declared without NOT NULL reads back from SQLite.
                _columnsAuditItem.put("audit_item_id", new TableInfo.Column("audit_item_id", "INTEGER", false, 1, null, 1));
                _columnsAuditItem.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, 1));
                _columnsAuditItem.put("action_value", new TableInfo.Column("action_value", "TEXT", true, 0, null, 1));
                _columnsAuditItem.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 0, null, 1));
                _columnsAuditItem.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAuditItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAuditItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAuditItem = new TableInfo("audit_items", _columnsAuditItem, _foreignKeysAuditItem, _indicesAuditItem);
                final TableInfo _existingAuditItem = TableInfo.read(_db, "audit_items");
                if (!_infoAuditItem.equals(_existingAuditItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "audit_items(com.zenlavo.zenrazo.backend.room.entity.AuditItem).\n"
                            + " Expected:\n" + _infoAuditItem + "\n"
                            + " Found:\n" + _existingAuditItem);
                }
                // All four veltazo_document columns are NOT NULL, and the table has only its key.
                final HashMap<String, TableInfo.Column> _columnsVeltazoDocument = new HashMap<String, TableInfo.Column>(4);
                _columnsVeltazoDocument.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsVeltazoDocument.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
                _columnsVeltazoDocument.put("publicUrl", new TableInfo.Column("publicUrl", "TEXT", true, 0, null, 1));
                _columnsVeltazoDocument.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVeltazoDocument = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVeltazoDocument = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVeltazoDocument = new TableInfo("veltazo_document", _columnsVeltazoDocument, _foreignKeysVeltazoDocument, _indicesVeltazoDocument);
                final TableInfo _existingVeltazoDocument = TableInfo.read(_db, "veltazo_document");
                if (!_infoVeltazoDocument.equals(_existingVeltazoDocument)) {
                    return new RoomOpenHelper.ValidationResult(false, "veltazo_document(com.zenlavo.zenrazo.backend.room.entity.VeltazoDocument).\n"
                            + " Expected:\n" + _infoVeltazoDocument + "\n"
                            + " Found:\n" + _existingVeltazoDocument);
                }
                // position is NOT NULL in both the group table and the mapping table.
                final HashMap<String, TableInfo.Column> _columnsVeltazoDocumentGroup = new HashMap<String, TableInfo.Column>(3);
                _columnsVeltazoDocumentGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsVeltazoDocumentGroup.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
                _columnsVeltazoDocumentGroup.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVeltazoDocumentGroup = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVeltazoDocumentGroup = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVeltazoDocumentGroup = new TableInfo("veltazo_document_group", _columnsVeltazoDocumentGroup, _foreignKeysVeltazoDocumentGroup, _indicesVeltazoDocumentGroup);
                final TableInfo _existingVeltazoDocumentGroup = TableInfo.read(_db, "veltazo_document_group");
                if (!_infoVeltazoDocumentGroup.equals(_existingVeltazoDocumentGroup)) {
                    return new RoomOpenHelper.ValidationResult(false, "veltazo_document_group(com.zenlavo.zenrazo.backend.room.entity.VeltazoDocumentGroup).\n"
                            + " Expected:\n" + _infoVeltazoDocumentGroup + "\n"
                            + " Found:\n" + _existingVeltazoDocumentGroup);
                }
                final HashMap<String, TableInfo.Column> _columnsVeltazoDocumentGroupMapping = new HashMap<String, TableInfo.Column>(3);
                // Key order is documentId then documentGroupId, as in the CREATE statement.
                _columnsVeltazoDocumentGroupMapping.put("documentId", new TableInfo.Column("documentId", "TEXT", true, 1, null, 1));
                _columnsVeltazoDocumentGroupMapping.put("documentGroupId", new TableInfo.Column("documentGroupId", "TEXT", true, 2, null, 1));
                _columnsVeltazoDocumentGroupMapping.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVeltazoDocumentGroupMapping = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVeltazoDocumentGroupMapping = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVeltazoDocumentGroupMapping = new TableInfo("veltazo_document_group_mapping", _columnsVeltazoDocumentGroupMapping, _foreignKeysVeltazoDocumentGroupMapping, _indicesVeltazoDocumentGroupMapping);
                final TableInfo _existingVeltazoDocumentGroupMapping = TableInfo.read(_db, "veltazo_document_group_mapping");
                if (!_infoVeltazoDocumentGroupMapping.equals(_existingVeltazoDocumentGroupMapping)) {
                    return new RoomOpenHelper.ValidationResult(false, "veltazo_document_group_mapping(com.zenlavo.zenrazo.backend.room.entity.VeltazoDocumentGroupMapping).\n"
                            + " Expected:\n" + _infoVeltazoDocumentGroupMapping + "\n"
                            + " Found:\n" + _existingVeltazoDocumentGroupMapping);
                }
                final HashMap<String, TableInfo.Column> _columnsLeadAssociatedData = new HashMap<String, TableInfo.Column>(3);
                _columnsLeadAssociatedData.put("lead_local_id", new TableInfo.Column("lead_local_id", "TEXT", true, 1, null, 1));
                // data_type is position 2 of the key, after lead_local_id.
                _columnsLeadAssociatedData.put("data_type", new TableInfo.Column("data_type", "INTEGER", true, 2, null, 1));
                _columnsLeadAssociatedData.put("data", new TableInfo.Column("data", "BLOB", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLeadAssociatedData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLeadAssociatedData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLeadAssociatedData = new TableInfo("lead_associated_data", _columnsLeadAssociatedData, _foreignKeysLeadAssociatedData, _indicesLeadAssociatedData);
                final TableInfo _existingLeadAssociatedData = TableInfo.read(_db, "lead_associated_data");
                if (!_infoLeadAssociatedData.equals(_existingLeadAssociatedData)) {
                    return new RoomOpenHelper.ValidationResult(false, "lead_associated_data(com.zenlavo.zenrazo.backend.room.entity.LeadAssociatedData).\n"
                            + " Expected:\n" + _infoLeadAssociatedData + "\n"
                            + " Found:\n" + _existingLeadAssociatedData);
                }
                final HashMap<String, TableInfo.Column> _columnsSecureSharedPreference = new HashMap<String, TableInfo.Column>(4);
                // As with audit_item_id, NOT NULL is false here, matching how the rowid-alias key
                // reads back.
                _columnsSecureSharedPreference.put("secure_shared_pref_id", new TableInfo.Column("secure_shared_pref_id", "INTEGER", false, 1, null, 1));
                _columnsSecureSharedPreference.put("pref_name", new TableInfo.Column("pref_name", "TEXT", true, 0, null, 1));
                _columnsSecureSharedPreference.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
                _columnsSecureSharedPreference.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSecureSharedPreference = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSecureSharedPreference = new HashSet<TableInfo.Index>(1);
                // The only unique index in the schema. The true flag must stay in step with CREATE
                // UNIQUE INDEX, or validation fails.
                _indicesSecureSharedPreference.add(new TableInfo.Index("index_secure_shared_preference_pref_name_key", true, Arrays.asList("pref_name","key"), Arrays.asList("ASC","ASC")));
                final TableInfo _infoSecureSharedPreference = new TableInfo("secure_shared_preference", _columnsSecureSharedPreference, _foreignKeysSecureSharedPreference, _indicesSecureSharedPreference);
                final TableInfo _existingSecureSharedPreference = TableInfo.read(_db, "secure_shared_preference");
                if (!_infoSecureSharedPreference.equals(_existingSecureSharedPreference)) {
                    return new RoomOpenHelper.ValidationResult(false, "secure_shared_preference(com.zenlavo.zenrazo.backend.room.entity.SecureSharedPreference).\n"
                            + " Expected:\n" + _infoSecureSharedPreference + "\n"
                            + " Found:\n" + _existingSecureSharedPreference);
                }
                // ViewInfo compares the stored CREATE VIEW text, so this string must stay
                // character-for-character equal to the one in createAllTables. first_name,
                // last_name, company and creator are ungrouped columns in a grouped query, which
                // SQLite fills from one row of each group.
                final ViewInfo _infoGuestSummary = new ViewInfo("guest_summary", "CREATE VIEW `guest_summary` AS SELECT appointment_id, first_name, last_name, company, type, COUNT(*) AS count, SUM((CASE status WHEN 'pending' THEN 1 ELSE 0 END)) as pending_count, SUM((CASE status WHEN 'cancelled' THEN 1 ELSE 0 END)) as declined_count, creator FROM (SELECT * FROM appointment_guests WHERE deleted = 0 AND reference_id_hash IS NOT NULL ORDER BY appointment_id, type, last_name ASC, first_name ASC) GROUP BY appointment_id, type");
                final ViewInfo _existingGuestSummary = ViewInfo.read(_db, "guest_summary");
                if (!_infoGuestSummary.equals(_existingGuestSummary)) {
                    return new RoomOpenHelper.ValidationResult(false, "guest_summary(com.zenlavo.zenrazo.backend.room.dao.GuestSummary).\n"
                            + " Expected:\n" + _infoGuestSummary + "\n"
                            + " Found:\n" + _existingGuestSummary);
                }
                // Reached only when all eleven tables and the view matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3b39ec9ed601df35f32780d055c4eb43", "f48be6d1f2f7d8eb75b1e8404398f9da");
        // configuration.name is the database file name. With a null name, the framework helper
        // opens an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration creates the helper. The callback it receives is the
        // RoomOpenHelper built above, which drives create, upgrade, validation and open.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Returns an empty list, so Room adds no automatic step between schema versions. Upgrades use
     * only migrations given in the DatabaseConfiguration, or the destructive fallback.
     */
    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    /**
     * An empty set: with no auto migrations, no AutoMigrationSpec instance has to be supplied.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Lists, for each DAO interface, the converter classes its implementing class reports through
     * getRequiredConverters. Room checks that an instance of each listed converter was provided
     * when the database is built.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each key is paired with the same class its accessor constructs. If an accessor switches
        // class, this entry must follow, or the wrong converter list is checked.
        _typeConvertersMap.put(AppointmentDao.class, AppointmentDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AppointmentGuestDao.class, AppointmentGuestDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AssociationDao.class, AssociationDaoImpl.getRequiredConverters());
        // StatusDao maps to EncryptedAttendeeDao, matching what statusDao() builds.
        _typeConvertersMap.put(StatusDao.class, EncryptedAttendeeDao.getRequiredConverters());
        _typeConvertersMap.put(LeadDao.class, LeadDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AppointmentSummaryDao.class, AppointmentSummaryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AuditItemDao.class, AuditItemDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DocumentGroupDao.class, DocumentGroupDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(VeltazoDocumentDao.class, VeltazoDocumentDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DocumentGroupMappingDao.class, DocumentGroupMappingDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LeadAssociatedDataDao.class, LeadAssociatedDataDao_Impl.getRequiredConverters());
        // AttendeeDao maps to SecureSharedPreferenceDaoImpl, matching what attendeeDao() builds.
        _typeConvertersMap.put(AttendeeDao.class, SecureSharedPreferenceDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
