/*
 * Stand-in for the app's backend (see StandInServer): the data the stand-in loads at start. Tests
 * build their own (usually demo() with changes); the start command uses demo().
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class Seed {
    public String eventId = "EV-100";
    public String eventAccount = "ACC-7";
    public String eventTitle = "Packaging Expo";
    public String eventTimezone = "America/New_York";
    public String eventLocation = "Hall C";
    public long eventStart = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
    public long eventEnd = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2);

    public final List<Exhibitor> exhibitors = new ArrayList<>();
    public final List<Attendee> attendees = new ArrayList<>();
    /** Config fields (filestack* and ticketsencryption*), answered as [{name, value}]. */
    public final Map<String, String> configFields = new LinkedHashMap<>();
    public JsonObject badgeConfig = new JsonObject();
    public JsonObject restrictedTicketFields = new JsonObject();
    /** Catalogue of documents: groups {id, displayName, position}, documents {id, displayName, publicUrl, type}, mappings {documentId, documentGroupId, position}. */
    public JsonArray documentGroups = new JsonArray();
    public JsonArray documents = new JsonArray();
    public JsonArray documentMappings = new JsonArray();
    /** Survey questions handed to the survey engine as they are. */
    public JsonArray surveyQuestions = new JsonArray();
    public long bearerLifetimeMillis = TimeUnit.HOURS.toMillis(1);
    /** How many documents a lead can be sent at once (the catalogue's veltazoSettings value). */
    public int maxDocumentsPerLead = 5;

    public static final class Exhibitor {
        public String exhibitorId;
        public String name;
        public String accessCode;
        public long licenceExpiration;
        public boolean appointmentsFeature = true;
        public boolean veltazoEnabled = true;
        public boolean businessCardsEnabled = true;
        public boolean ulcEnabled = false;
        public String ulcMode = "BADGE_ONLY";
        public boolean requireSurvey = false;
        public List<String> requiredLeadFields = new ArrayList<>();
        public final List<Staff> staff = new ArrayList<>();
        /** Device names {deviceName, deviceCode}. */
        public final List<String[]> deviceNames = new ArrayList<>();
        public final List<Appointment> appointments = new ArrayList<>();
    }

    /** A booth staff member: logs in with the exhibitor's access code and activates with a confirmation code. */
    public static final class Staff {
        public String attendeeId;
        public String confirmationCode;
        public String epcCode;
        public String firstName;
        public String lastName;
        public String email;

        public String contactStub() {
            return "staff-" + attendeeId;
        }
    }

    /** An attendee badge: referenceId is what the badge carries; profile is the lead data in the encrypted ticket. */
    public static final class Attendee {
        public String referenceId;
        /** NFC tag code associated with the badge, or null. */
        public String epcCode;
        public boolean dataSharing = true;
        public JsonObject profile = new JsonObject();

        public String contactStub() {
            return "att-" + referenceId;
        }
    }

    public static final class Appointment {
        public String id;
        public String code;
        public String name;
        public String description;
        public String status = "CONFIRMED";
        public String location;
        public String privateNote;
        public long start;
        public long end;
        public boolean autoAccept;
        /** Guests by contact stub (Attendee.contactStub() or Staff.contactStub()) and their status. */
        public final Map<String, String> requestees = new LinkedHashMap<>();
        public final Map<String, String> requesters = new LinkedHashMap<>();
    }

    public Exhibitor exhibitor() {
        return exhibitors.get(0);
    }

    /** One event, one exhibitor with two staff, three attendees, documents, an appointment and a survey. */
    public static Seed demo() {
        Seed seed = new Seed();
        Exhibitor ex = new Exhibitor();
        ex.exhibitorId = "EX-42";
        ex.name = "Acme Labels";
        ex.accessCode = "n-ACME1234";
        ex.licenceExpiration = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30);
        ex.requiredLeadFields.add("email");
        ex.staff.add(staff("ST-1", "C-1001", "EPC-S1", "Dana", "Booth", "dana@acme.test"));
        ex.staff.add(staff("ST-2", "C-1002", null, "Lee", "Stand", "lee@acme.test"));
        ex.deviceNames.add(new String[]{"Booth 1", "B1"});
        ex.deviceNames.add(new String[]{"Booth 2", "B2"});
        seed.exhibitors.add(ex);

        seed.attendees.add(attendee("R-5001", "EPC-5001", "Ada", "Lovelace", "ada@engines.test", "Analytical Engines", "Engineer"));
        seed.attendees.add(attendee("R-5002", null, "Grace", "Hopper", "grace@cobol.test", "Compilers Inc", "Admiral"));
        Attendee private1 = attendee("R-5003", null, "Alan", "Turing", "alan@bletchley.test", "Bletchley", "Analyst");
        private1.dataSharing = false;
        seed.attendees.add(private1);

        seed.configFields.put("filestackapikey", "FSKEY-1");
        seed.configFields.put("filestackpolicy", "FSPOLICY-1");
        seed.configFields.put("filestacksignature", "FSSIG-1");
        seed.configFields.put("ticketsencryptionhashalgo", "sha256");
        seed.configFields.put("ticketsencryptioniv", "AAECAwQFBgcICQoLDA0ODw==");
        seed.configFields.put("ticketsencryptionencryptionsalt", "salt-for-keys");
        seed.configFields.put("ticketsencryptionkeyexpansionrounds", "1000");
        seed.configFields.put("ticketsencryptionhashingsalt", "salt-for-hashes");
        seed.configFields.put("ticketsencryptionhashingrounds", "2");

        seed.badgeConfig.addProperty("badgeOnlyEvent", false);
        JsonArray types = new JsonArray();
        types.add("QR_CODE");
        seed.badgeConfig.add("barcodeTypes", types);
        JsonObject tags = new JsonObject();
        tags.addProperty("firstName", 0);
        tags.addProperty("lastName", 1);
        seed.badgeConfig.add("dataTags", tags);
        seed.badgeConfig.addProperty("delimiter", "|");
        seed.badgeConfig.addProperty("encrypted", false);
        seed.badgeConfig.addProperty("parsingStrategy", "DELIMITED");
        seed.restrictedTicketFields.add("customFields", new JsonArray());
        JsonArray profileFields = new JsonArray();
        profileFields.add("homePhone");
        seed.restrictedTicketFields.add("profileFields", profileFields);

        seed.documentGroups.add(object("id", "G-1", "displayName", "Brochures", "position", 0));
        seed.documents.add(object("id", "D-1", "displayName", "Product sheet", "publicUrl", Api.ORIGIN + "/docs/sheet.pdf", "type", "file"));
        seed.documents.add(object("id", "D-2", "displayName", "Web site", "publicUrl", Api.ORIGIN + "/docs/site", "type", "link"));
        seed.documentMappings.add(object("documentId", "D-1", "documentGroupId", "G-1", "position", 0));
        seed.documentMappings.add(object("documentId", "D-2", "documentGroupId", "G-1", "position", 1));

        Appointment appt = new Appointment();
        appt.id = "AP-1";
        appt.code = "APC-1";
        appt.name = "Label printer demo";
        appt.description = "Live demo at the booth";
        appt.location = "Booth 12";
        appt.privateNote = "Bring samples";
        appt.start = seed.eventStart + TimeUnit.HOURS.toMillis(26);
        appt.end = appt.start + TimeUnit.MINUTES.toMillis(30);
        appt.requesters.put(seed.attendees.get(0).contactStub(), "confirmed");
        appt.requestees.put(ex.staff.get(0).contactStub(), "pending");
        ex.appointments.add(appt);

        seed.surveyQuestions.add(object("id", "Q-1", "type", "single", "text", "Timeframe to buy?"));
        seed.surveyQuestions.get(0).getAsJsonObject().add("choices", array("Now", "This year", "Later"));
        seed.surveyQuestions.add(object("id", "Q-2", "type", "text", "text", "Notes"));
        return seed;
    }

    public static Staff staff(String attendeeId, String confirmationCode, String epcCode, String firstName, String lastName, String email) {
        Staff s = new Staff();
        s.attendeeId = attendeeId;
        s.confirmationCode = confirmationCode;
        s.epcCode = epcCode;
        s.firstName = firstName;
        s.lastName = lastName;
        s.email = email;
        return s;
    }

    public static Attendee attendee(String referenceId, String epcCode, String firstName, String lastName, String email, String company, String title) {
        Attendee a = new Attendee();
        a.referenceId = referenceId;
        a.epcCode = epcCode;
        a.profile = object("firstName", firstName, "lastName", lastName, "email", email, "company", company, "title", title);
        return a;
    }

    public static JsonObject object(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            String k = (String) keysAndValues[i];
            if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, (String) v);
            }
        }
        return o;
    }

    public static JsonArray array(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }
}
