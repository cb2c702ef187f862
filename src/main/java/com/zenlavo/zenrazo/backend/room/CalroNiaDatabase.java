/*
 * Declares the Room database's DAO accessors and replaces the table wipe with one that clears
 * eleven tables in a single transaction. It then folds the write-ahead log back into the database
 * file and compacts the file.
 */
package com.zenlavo.zenrazo.backend.room;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.dao.AppointmentDao;
import app.data.dao.LeadAssociatedDataDao;
import app.data.dao.AppointmentGuestDao;
import app.data.dao.AppointmentSummaryDao;
import app.data.dao.AssociationDao;
import app.data.dao.AttendeeDao;
import app.data.dao.AuditItemDao;
import app.data.dao.DocumentGroupDao;
import app.data.dao.DocumentGroupMappingDao;
import app.data.dao.LeadDao;
import app.data.dao.StatusDao;
import app.data.dao.VeltazoDocumentDao;

/**
 * The app's Room database, "LeadRetrieval.db" (schema version 26). CalroNiaDatabase_Impl holds the
 * schema and builds one DAO per accessor.
 */
public abstract class CalroNiaDatabase extends RoomDatabase {

    public abstract AppointmentDao appointmentDao();

    public abstract AppointmentGuestDao appointmentGuestDao();

    public abstract AppointmentSummaryDao appointmentSummaryDao();

    public abstract AssociationDao associationDao();

    /**
     * The encrypted attendees.
     */
    public abstract StatusDao statusDao();

    public abstract AuditItemDao auditItemDao();

    public abstract VeltazoDocumentDao veltazoDocumentDao();

    public abstract DocumentGroupDao documentGroupDao();

    public abstract DocumentGroupMappingDao documentGroupMappingDao();

    /**
     * The business-card images of the leads.
     */
    public abstract LeadAssociatedDataDao leadAssociatedDataDao();

    public abstract LeadDao leadDao();

    /**
     * The database-backed secure shared preferences.
     */
    public abstract AttendeeDao attendeeDao();

    @Override
    public void clearAllTables() {
        // Room throws here when this runs on the main thread and main-thread queries are not
        // allowed.
        assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If any delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // every delete back, so no table is left half cleared.
            beginTransaction();
            db.execSQL("DELETE FROM `leads`");
            db.execSQL("DELETE FROM `encrypted_attendees`");
            db.execSQL("DELETE FROM `associations`");
            db.execSQL("DELETE FROM `appointment_guests`");
            db.execSQL("DELETE FROM `appointments`");
            db.execSQL("DELETE FROM `audit_items`");
            db.execSQL("DELETE FROM `veltazo_document`");
            db.execSQL("DELETE FROM `veltazo_document_group`");
            db.execSQL("DELETE FROM `veltazo_document_group_mapping`");
            db.execSQL("DELETE FROM `lead_associated_data`");
            db.execSQL("DELETE FROM `secure_shared_preference`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // This runs even after a failed wipe. A FULL checkpoint copies the write-ahead log
            // into the main file, and the cursor is closed at once because only the side effect
            // matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so compaction is skipped when this call sits
            // inside an outer transaction; otherwise VACUUM rebuilds the file without the freed
            // pages.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
