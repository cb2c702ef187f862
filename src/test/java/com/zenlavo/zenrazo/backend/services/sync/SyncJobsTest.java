package com.zenlavo.zenrazo.backend.services.sync;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import app.data.Encryptor;
import app.data.repository.AuditItemRepository;
import app.model2.Appointment;
import app.model2.Attendee;
import app.model2.BcsImageType;
import app.model2.Lead;
import app.model2.LeadAssociatedData;
import app.model2.LeadMappingKt;
import de.greenrobot.event.EventBus;
import standin.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {
    private BackendHost host;
    // a sync the app starts itself may end beside the test's own, on another thread
    private final List<EndSyncEvent> ends = new CopyOnWriteArrayList<>();
    /**
     * Captured when the test object is built so tearDown can undo the Turkish locale. Otherwise
     * later tests in the same JVM would run under it.
     */
    private final Locale deviceLocale = Locale.getDefault();

    /**
     * EventBus delivers to public methods named onEvent, matched on the parameter type, so the
     * name and visibility must stay.
     */
    public void onEvent(EndSyncEvent e) { ends.add(e); }

    @Before
    public void setUp() throws Exception {
        host = new BackendHost(Seed.demo());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        host.server.close();
        Locale.setDefault(deviceLocale);
    }

    /** Runs one sync on a worker thread, as the sync framework (or DebugActivity) does. */
    private void sync(int scope) throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putInt("SyncScopeKey", scope);
        SyncAdapter adapter = new SyncAdapter(host.app, false, false, new AuditItemRepository(host.db.auditItemDao()), host.securePrefs);
        // The sync runs on its own thread, and join makes sync return only once onPerformSync has
        // returned.
        Thread worker = new Thread(() -> adapter.onPerformSync(null, extras, null, null, null));
        worker.start();
        worker.join();
    }

    @Test
    public void fullSyncPushesPullsAndEnds() throws Exception {
        // on a device set to Turkish, statuses and entry types keep their dotted i
        Locale.setDefault(new Locale("tr", "TR"));
        host.login("n-ACME1234", "C-1001");
        Lead lead = LeadMappingKt.fromSource(EntryType.MANUAL);
        lead.setFirstName("Walk");
        lead.setLastName("In");
        lead.setLocalLastUpdated(System.currentTimeMillis());
        SyncController.getInstance(host.app).getLeadRepository().saveLeads(lead);
        // A lead made on another device is put on the server under the exhibitor key, so the sync
        // has something to pull.
        JsonObject other = Seed.object("localId", "other-device-1", "firstName", "Grace", "source", "scanned");
        other.addProperty("consentGiven", true);
        host.server.putLead("EX-42", other);

        sync(0);

        // Every end event must be a success, including any from a sync the app started itself, and
        // at least one must mark the initial sync complete.
        assertTrue(ends.stream().allMatch(e -> e.result == EndSyncEvent.Result.SUCCESS));
        assertTrue(ends.stream().anyMatch(e -> e.initialComplete));
        // Two leads on the server: the one pushed from this device and the one seeded there.
        assertEquals(2, host.server.leadsOf("EX-42").size());
        SyncController c = SyncController.getInstance(host.app);
        Lead pulled = c.getLeadRepository().getLeadById("other-device-1");
        assertEquals("Grace", pulled.getFirstName());
        // A remote id on the local lead shows the server acknowledged the push.
        assertNotNull(c.getLeadRepository().getLeadById(lead.getLocalId()).getRemoteId());
        assertEquals(3, c.getAttendeeRepository().getCount());
        // Attendees are stored under the server's hash of the ticket code, and their details
        // decrypt only with the plain ticket code.
        Attendee ada = c.getAttendeeRepository().findAttendee(host.server.hash("R-5001"));
        assertTrue(Encryptor.getInstance().decrypt("R-5001", ada).contains("Lovelace"));
        Appointment appt = c.getAppointmentRepository().findAppointmentById("AP-1");
        assertEquals("confirmed", appt.getStatus());
        // The count of 2 is the local lead plus the pulled one.
        assertEquals(2, c.getGathererPrefs().getLeadCount());
    }

    @Test
    public void businessCardImageIsStoredWithThumbnailAndFileRecord() throws Exception {
        host.login("n-ACME1234", "C-1001");
        Lead card = LeadMappingKt.fromSource(EntryType.BUSINESS_CARD_SCANNED);
        card.setLocalLastUpdated(System.currentTimeMillis());
        SyncController c = SyncController.getInstance(host.app);
        c.getLeadRepository().saveLeads(card);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 400×250 JPEG. The thumbnail size checked below, {50, 80}, keeps the same 8:5
        // ratio at a fifth of the width (400 / 5 = 80, 250 / 5 = 50).
        ImageIO.write(new BufferedImage(400, 250, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        c.getLeadAssociatedDataRepository().insertLeadAssociatedData(new LeadAssociatedData(card.getLocalId(), BcsImageType.FULL_SIZE_BCS_IMAGE, jpeg.toByteArray()));

        sync(0);

        JsonObject record = host.server.fileRecords().get(0);
        assertEquals(card.getLocalId(), record.getAsJsonObject("metadata").get("entityId").getAsString());
        assertArrayEquals(new int[]{50, 80}, host.server.imageSize(record.get("thumbnail").getAsString()));
        // After the sync, the lead carries the file record's id as its front transcription file.
        assertEquals(record.get("id").getAsString(), c.getLeadRepository().getLeadById(card.getLocalId()).getTranscriptionFrontFileId());
    }
}
