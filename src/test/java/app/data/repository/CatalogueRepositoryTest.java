/*
 * Each test opens the app database in setUp, writes rows through one or more repositories, and
 * reads them back through the same repositories or the cursors they return; tearDown closes the
 * database. The checks cover lookups by key, clearing a table, ordering by time or by position,
 * and the layout of the CSV audit report.
 */
package app.data.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;
import com.zenlavo.zenrazo.backend.services.VeltazoDocumentType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import app.data.TestDatabase;
import app.db.migrations.CursorPair;
import app.model2.Association;
import app.model2.Attendee;
import app.model2.AuditItem;
import app.model2.BcsImageType;
import app.model2.EventType;
import app.model2.LeadAssociatedData;
import app.model2.VeltazoDocument;
import app.model2.VeltazoDocumentGroup;
import app.model2.VeltazoDocumentGroupMapping;

/**
 * The synced reference data: attendees, RFID associations, audit items, the e-literature catalogue
 * and business-card images.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueRepositoryTest {
    private CalroNiaDatabase db;

    @Before
    public void setUp() {
        db = TestDatabase.open(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void attendeesAndAssociationsAreFoundByHash() {
        AttendeeRepository attendees = new AttendeeRepository(db.statusDao());
        // H1 is stored with consent false and H2 with consent true; the byte arrays come back with
        // the same contents, as the array comparison checks.
        attendees.insertAttendees(new Attendee("H1", new byte[]{7, 8}, false), new Attendee("H2", new byte[]{9}, true));
        Attendee found = attendees.findAttendee("H1");
        assertArrayEquals(new byte[]{7, 8}, found.getEncryptedData());
        assertFalse(found.isConsentGiven());
        assertEquals(2, attendees.getCount());

        AssociationRepository associations = new AssociationRepository(db.associationDao());
        associations.insertAssociations(new Association("EPC1", "active", "ENC", 1234L));
        assertEquals("ENC", associations.findAssociation("EPC1").getEncryptedReferenceId());
        // clear empties the associations, so a later lookup by the same EPC gives null rather than
        // a row.
        associations.clear();
        assertNull(associations.findAssociation("EPC1"));
    }

    @Test
    public void auditItemsAreWrittenToTheCsvReportInTimeOrder() throws Exception {
        AuditItemRepository audit = new AuditItemRepository(db.auditItemDao());
        // The items are inserted newest first (2000 ms, then 1000 ms), so the report order the
        // test sees comes from sorting by time, not from insertion order.
        audit.insertAuditItems(
                new AuditItem(null, EventType.SYNC_SUCCESS, "ok", "E1", new Date(2000)),
                new AuditItem(null, EventType.LOGIN_SUCCESS, "user", "E1", new Date(1000)));
        assertEquals(2, audit.getAllAuditItems().size());

        File report = audit.createAuditReportFile(RuntimeEnvironment.getApplication());
        List<String> lines = Files.readAllLines(report.toPath());
        assertEquals("category,action,actionValue,eventId,time", lines.get(1));
        assertEquals("login events,login success,user,E1," + new Date(1000), lines.get(2));
        assertEquals("sync events,sync success,ok,E1," + new Date(2000), lines.get(3));
    }

    @Test
    public void documentGroupsListTheirMappedDocumentsInOrder() {
        new VeltazoDocumentRepository(db.veltazoDocumentDao()).insertDocuments(
                new VeltazoDocument("D1", "Brochure", "http://x/b.pdf", VeltazoDocumentType.FILE),
                new VeltazoDocument("D2", "Site", "http://x", VeltazoDocumentType.LINK));
        VeltazoDocumentGroupRepository groups = new VeltazoDocumentGroupRepository(db.documentGroupDao());
        // Groups and mappings are inserted out of order (G2 before G1, position 2 before 1), so
        // the cursors show ordering by their numeric position.
        groups.insertDocumentGroups(new VeltazoDocumentGroup("G2", "Second", 2), new VeltazoDocumentGroup("G1", "First", 1));
        VeltazoDocumentGroupMappingRepository mappings = new VeltazoDocumentGroupMappingRepository(db.documentGroupMappingDao());
        mappings.insertMappings(new VeltazoDocumentGroupMapping("D2", "G1", 2), new VeltazoDocumentGroupMapping("D1", "G1", 1));
        assertEquals(2, mappings.getCount());

        // getDocumentGroups gives two cursors. The documents cursor lists Brochure first, because
        // its mapping position is 1, and document types come back lower-case, as "link" shows. The
        // header cursor lists First first. The caller closes both cursors.
        CursorPair pair = groups.getDocumentGroups();
        Cursor documents = pair.getAppointmentCursor();
        assertEquals(2, documents.getCount());
        documents.moveToFirst();
        assertEquals("Brochure", documents.getString(documents.getColumnIndex("documentName")));
        documents.moveToNext();
        assertEquals("link", documents.getString(documents.getColumnIndex("documentType")));
        Cursor header = pair.getHeaderCursor();
        assertEquals(2, header.getCount());
        header.moveToFirst();
        assertEquals("First", header.getString(header.getColumnIndex("displayName")));
        documents.close();
        header.close();
    }

    @Test
    public void businessCardImagesAreKeptPerLeadAndType() {
        LeadAssociatedDataRepository images = new LeadAssociatedDataRepository(db.leadAssociatedDataDao());
        // The two rows share lead L1 and differ only in image type, so a lookup needs both the
        // lead id and the type to pick one row.
        images.insertLeadAssociatedData(
                new LeadAssociatedData("L1", BcsImageType.FULL_SIZE_BCS_IMAGE, new byte[]{1, 2, 3}),
                new LeadAssociatedData("L1", BcsImageType.THUMBNAIL_BCS_IMAGE, new byte[]{4}));
        assertArrayEquals(new byte[]{4}, images.findLeadAssociatedData("L1", BcsImageType.THUMBNAIL_BCS_IMAGE).getData());
        assertArrayEquals(new byte[]{1, 2, 3}, images.findLeadAssociatedData("L1", BcsImageType.FULL_SIZE_BCS_IMAGE).getData());
        // After clear, the lookup finds neither type and returns null.
        images.clear();
        assertNull(images.findLeadAssociatedData("L1", BcsImageType.FULL_SIZE_BCS_IMAGE));
    }
}
