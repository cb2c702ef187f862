/*
 * Stand-in for the app's backend: a small working HTTP server on this machine (127.0.0.1) for every
 * endpoint the app calls (auth, lookup, device activation with licence data, leads push and pull,
 * encrypted attendee tickets, associations, event and badge config, config fields, device
 * configuration and documents, device names, lead counts, sync status, appointments and their
 * actions, Filestack-style upload and thumbnails, file records, audit reports, resend probe,
 * logout, survey questions and answers). State is in memory, loaded from a Seed at start; every
 * answer is computed from the request and that state. Paths and undecided keys are in Api.
 *
 * The app reaches it through its own endpoint settings, which name http://127.0.0.1:18089/.
 * start(seed) binds a free port and routes that address to it through the JVM's ProxySelector (so
 * test runs never clash over a port); main() binds 18089 itself.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StandInServer implements AutoCloseable {

    /** Starts on a free port and routes the app's configured address (127.0.0.1:18089) to it. */
    public static StandInServer start(Seed seed) throws IOException {
        StandInServer server = new StandInServer(seed, 0);
        server.routeAppAddress();
        return server;
    }

    /** Starts on the given port (the start command uses Api.DEFAULT_PORT). */
    public static StandInServer startOn(Seed seed, int port) throws IOException {
        return new StandInServer(seed, port);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Api.DEFAULT_PORT;
        Seed seed = Seed.demo();
        StandInServer server = startOn(seed, port);
        Seed.Exhibitor ex = seed.exhibitor();
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port() + "/");
        System.out.println("  access code " + ex.accessCode + " (" + ex.name + "), confirmation codes "
                + ex.staff.get(0).confirmationCode + ", " + ex.staff.get(1).confirmationCode);
        System.out.println("  badges " + seed.attendees.get(0).referenceId + ", " + seed.attendees.get(1).referenceId
                + ", " + seed.attendees.get(2).referenceId);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------------
    // State

    final Seed seed;
    final TicketCrypto crypto;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    /** The live server the app's address goes to; one router for the JVM, as clients keep the selector they were built with. */
    private static volatile InetSocketAddress routedTarget;
    private static ProxySelector router;
    private long clock;
    private int counter;

    private static final class Session {
        String token;
        Seed.Exhibitor exhibitor;
        Seed.Staff staff;
        long expiresAt;
        boolean revoked;
    }

    private static final class Stored {
        String key;
        String filename;
        byte[] bytes;
        int width;
        int height;
    }

    private final Map<String, Session> sessions = new HashMap<>();
    /** exhibitorId/deviceId -> the staff member that activated the device. */
    private final Map<String, Seed.Staff> activations = new HashMap<>();
    /** exhibitorId -> lead id -> lead JSON as last uploaded, with server id and update time. */
    private final Map<String, Map<String, JsonObject>> leads = new HashMap<>();
    private final Map<String, String> leadEnteredBy = new HashMap<>();
    private final Map<String, Seed.Attendee> tickets = new LinkedHashMap<>();
    private final Map<String, Long> ticketUpdated = new HashMap<>();
    private final Map<String, JsonObject> associations = new LinkedHashMap<>();
    private final Map<String, Long> appointmentUpdated = new HashMap<>();
    /** appointmentId/contactStub -> attendance. */
    private final Map<String, String> attendance = new HashMap<>();
    private final Map<String, Stored> filesByHandle = new HashMap<>();
    private final Map<String, String> handlesByKey = new HashMap<>();
    private final Map<String, JsonObject> fileRecords = new LinkedHashMap<>();
    private final Map<String, JsonObject> syncStatus = new LinkedHashMap<>();
    private final Map<String, JsonObject> surveyAnswers = new LinkedHashMap<>();
    private final List<JsonObject> auditReports = new ArrayList<>();
    private final List<String> resendProbes = new ArrayList<>();

    private StandInServer(Seed seed, int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        this.seed = seed;
        this.crypto = new TicketCrypto(seed.configFields);
        clock = System.currentTimeMillis();
        for (Seed.Attendee a : seed.attendees) {
            String id = "T-" + (++counter);
            tickets.put(id, a);
            ticketUpdated.put(id, tick());
            if (a.epcCode != null) {
                associations.put("AS-" + (++counter), association(a.epcCode, a.referenceId));
            }
        }
        for (Seed.Exhibitor ex : seed.exhibitors) {
            leads.put(ex.exhibitorId, new LinkedHashMap<>());
            for (Seed.Staff s : ex.staff) {
                if (s.epcCode != null) {
                    associations.put("AS-" + (++counter), association(s.epcCode, s.confirmationCode));
                }
            }
            for (Seed.Appointment ap : ex.appointments) {
                appointmentUpdated.put(ap.id, tick());
            }
        }
        defineRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    @Override
    public void close() {
        synchronized (StandInServer.class) {
            if (routedTarget != null && routedTarget.getPort() == port()) {
                routedTarget = null;
            }
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** Makes every session's bearer token expire now, as a server does after the token lifetime. */
    public synchronized void expireTokens() {
        for (Session s : sessions.values()) {
            s.expiresAt = 0;
        }
    }

    /** Whether the bearer token is still accepted (not expired, not logged out). */
    public synchronized boolean tokenValid(String token) {
        Session s = sessions.get(token);
        return s != null && !s.revoked && System.currentTimeMillis() < s.expiresAt;
    }

    public synchronized List<JsonObject> leadsOf(String exhibitorId) {
        return new ArrayList<>(leads.get(exhibitorId).values());
    }

    /** Adds or changes a lead on the server side (as another device of the booth would). */
    public synchronized JsonObject putLead(String exhibitorId, JsonObject lead) {
        JsonObject copy = lead.deepCopy();
        if (!copy.has(Api.LEAD_ID) || copy.get(Api.LEAD_ID).isJsonNull()) {
            copy.addProperty(Api.LEAD_ID, "LD-" + (++counter));
        }
        copy.addProperty(Api.LEAD_UPDATED_AT, tick());
        leads.get(exhibitorId).put(copy.get(Api.LEAD_ID).getAsString(), copy);
        return copy;
    }

    public synchronized List<JsonObject> fileRecords() {
        return new ArrayList<>(fileRecords.values());
    }

    /** Width and height of the image stored under a Filestack key, or null. */
    public synchronized int[] imageSize(String key) {
        Stored s = handlesByKey.containsKey(key) ? filesByHandle.get(handlesByKey.get(key)) : null;
        return s == null ? null : new int[]{s.width, s.height};
    }

    public synchronized Map<String, JsonObject> syncStatus() {
        return new LinkedHashMap<>(syncStatus);
    }

    public synchronized List<JsonObject> auditReports() {
        return new ArrayList<>(auditReports);
    }

    public synchronized List<String> resendProbes() {
        return new ArrayList<>(resendProbes);
    }

    public synchronized Map<String, JsonObject> surveyAnswers() {
        return new LinkedHashMap<>(surveyAnswers);
    }

    /** The hash of a reference id, as the app's Encryptor computes it with the config fields. */
    public String hash(String value) {
        return crypto.hash(value);
    }

    private synchronized long tick() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    private synchronized String newId(String prefix) {
        return prefix + (++counter);
    }

    private JsonObject association(String epcCode, String referenceId) {
        JsonObject o = new JsonObject();
        o.addProperty(Api.ASSOC_HASHED_EPC, crypto.hash(epcCode));
        o.addProperty(Api.ASSOC_STATUS, "active");
        o.addProperty(Api.ASSOC_ENCRYPTED_REF, crypto.encrypt(epcCode, referenceId));
        o.addProperty(Api.ASSOC_UPDATED_AT, tick());
        return o;
    }

    // ---------------------------------------------------------------------------------------------
    // Routes

    private interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] template;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.template = template.split("/");
            this.handler = handler;
        }
    }

    private void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    private void defineRoutes() {
        route("POST", Api.LOGIN, this::login);
        route("POST", Api.REFRESH_LOGIN, this::refreshLogin);
        route("GET", Api.LOOKUP, this::lookup);
        route("GET", Api.LOGOUT, this::logout);
        route("GET", Api.RESEND_PROBE, this::resendProbe);
        route("GET", Api.DEVICE_CONFIG, this::deviceConfiguration);
        route("GET", Api.CACHED_DEVICE_CONFIG, this::cachedDeviceConfiguration);
        route("POST", Api.AUDIT_UPLOAD, this::auditUpload);
        route("GET", Api.CONFIG_FIELDS, this::configFields);
        route("POST", Api.APPOINTMENT_ACTIONS, this::appointmentAction);
        route("GET", Api.PT + Api.EVENT, this::event);
        route("GET", Api.PT + Api.BADGE_CONFIG, c -> {
            requireEvent(c, session(c));
            return json(200, seed.badgeConfig);
        });
        route("POST", Api.PT + Api.SINGLE_FETCH, this::singleFetch);
        route("GET", Api.PT + Api.TICKETS_UPDATED, c -> updated(c, ticketUpdated));
        route("POST", Api.PT + Api.TICKETS_ENCRYPTED, this::encryptedTickets);
        route("GET", Api.PT + Api.ASSOCIATIONS_UPDATED, this::associationsUpdated);
        route("POST", Api.PT + Api.ASSOCIATIONS_LOOKUP, this::associationsLookup);
        route("POST", Api.PT + Api.LEADS_BULK, this::leadsBulk);
        route("GET", Api.PT + Api.LEADS_UPDATED, this::leadsUpdated);
        route("POST", Api.PT + Api.LEADS_LOOKUP, this::leadsLookup);
        route("GET", Api.PT + Api.LEADS_COUNT, this::leadsCount);
        route("GET", Api.PT + Api.DEVICE_NAMES, this::deviceNames);
        route("POST", Api.PT + Api.LEADS_SYNC_STATUS, this::leadsSyncStatus);
        route("GET", Api.PT + Api.APPOINTMENTS, this::appointments);
        route("POST", Api.FILE_SERVICE + Api.FILES, this::createFileRecord);
        route("GET", Api.FILE_SERVICE + Api.FILE_CONTENT, this::fileContent);
        route("POST", Api.FILESTACK_STORE + Api.FILESTACK_S3, this::filestackStore);
        route("GET", Api.LCQ + Api.SURVEY_QUESTIONS, c -> {
            scoped(c);
            return json(200, seed.surveyQuestions);
        });
        route("PUT", Api.LCQ + Api.SURVEY_ANSWERS, this::saveAnswers);
        route("POST", Api.LCQ + Api.SURVEY_ANSWERS_LOOKUP, this::lookupAnswers);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            reply = dispatch(call);
        } catch (Reply r) {
            reply = r;
        } catch (Exception e) {
            reply = error(500, "SERVER_ERROR", String.valueOf(e));
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        byte[] body = reply.body;
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private Reply dispatch(Call call) throws Exception {
        List<String> segments = call.segments;
        if (segments.size() > 2 && (Api.FILESTACK_PROCESS).equals(segments.get(0) + "/" + segments.get(1) + "/")) {
            return filestackProcess(call);
        }
        if (segments.size() == 1 && "GET".equals(call.method) && filesByHandle.containsKey(segments.get(0))) {
            // Any stored handle is served as image/jpeg, whatever format was uploaded, unlike
            // Filestack's CDN, which sends the file's own type.
            return raw(200, "image/jpeg", filesByHandle.get(segments.get(0)).bytes);
        }
        boolean pathKnown = false;
        for (Route r : routes) {
            if (r.template.length != segments.size()) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < r.template.length && match; i++) {
                String t = r.template[i];
                if (t.startsWith("{") && t.endsWith("}")) {
                    params.put(t.substring(1, t.length() - 1), segments.get(i));
                } else {
                    match = t.equals(segments.get(i));
                }
            }
            if (!match) {
                continue;
            }
            pathKnown = true;
            if (r.method.equals(call.method)) {
                call.params = params;
                synchronized (this) {
                    return r.handler.handle(call);
                }
            }
        }
        return error(pathKnown ? 405 : 404, "NOT_FOUND", call.method + " " + call.path);
    }

    // ---------------------------------------------------------------------------------------------
    // Auth

    private Seed.Exhibitor byAccessCode(String code) {
        if (code == null) {
            return null;
        }
        String plain = code.trim();
        // the app prefixes codes without "-" with e_ or s_ for the EU and sandbox pods
        if (plain.startsWith("e_") || plain.startsWith("s_")) {
            plain = plain.substring(2);
        }
        for (Seed.Exhibitor ex : seed.exhibitors) {
            if (ex.accessCode.equalsIgnoreCase(plain)) {
                return ex;
            }
        }
        return null;
    }

    private boolean licenceExpired(Seed.Exhibitor ex) {
        return System.currentTimeMillis() >= ex.licenceExpiration;
    }

    private Reply login(Call c) {
        JsonObject body = c.json().getAsJsonObject();
        Seed.Exhibitor ex = byAccessCode(string(body, "accessCode"));
        String deviceId = string(body, "deviceId");
        if (ex == null || deviceId == null) {
            return error(401, "NOT_AUTHORIZED", "unknown access code");
        }
        if (licenceExpired(ex)) {
            return error(403, "LICENSE_EXPIRED", "the licence of " + ex.name + " has expired");
        }
        String confirmation = string(body, "confirmationCode");
        Seed.Staff staff;
        if (bool(body, "activate") && confirmation != null) {
            staff = null;
            for (Seed.Staff s : ex.staff) {
                if (s.confirmationCode.equalsIgnoreCase(confirmation.trim())) {
                    staff = s;
                }
            }
            if (staff == null) {
                JsonObject err = errorBody("NOT_ASSOCIATED", "confirmation code not associated with " + ex.name);
                err.addProperty("exhibitorName", ex.name);
                return json(301, err);
            }
            activations.put(ex.exhibitorId + "/" + deviceId, staff);
        } else {
            staff = activations.get(ex.exhibitorId + "/" + deviceId);
            if (staff == null && ex.staff.size() == 1) {
                // the code has one staff member: the device is activated for that person once confirmed
                Seed.Staff only = ex.staff.get(0);
                JsonObject err = errorBody("NOT_ACTIVATED", "device not activated");
                err.addProperty("exhibitorName", ex.name);
                err.addProperty("firstName", only.firstName);
                err.addProperty("lastName", only.lastName);
                err.addProperty("confirmationCode", only.confirmationCode);
                return json(301, err);
            }
            if (staff == null) {
                // several staff share the code: the badge tells which of them uses this device
                JsonObject err = errorBody("NOT_ASSOCIATED", "device not associated with a staff member");
                err.addProperty("exhibitorName", ex.name);
                return json(301, err);
            }
        }
        return json(200, accountDetails(ex, staff, newSession(ex, staff)));
    }

    private Reply refreshLogin(Call c) {
        JsonObject body = c.json().getAsJsonObject();
        body.remove("confirmationCode");
        return login(c.withJson(body));
    }

    private Session newSession(Seed.Exhibitor ex, Seed.Staff staff) {
        Session s = new Session();
        s.token = "tok-" + UUID.randomUUID();
        s.exhibitor = ex;
        s.staff = staff;
        s.expiresAt = System.currentTimeMillis() + seed.bearerLifetimeMillis;
        sessions.put(s.token, s);
        return s;
    }

    private JsonObject accountDetails(Seed.Exhibitor ex, Seed.Staff staff, Session session) {
        JsonObject o = new JsonObject();
        o.addProperty("token", session.token);
        o.addProperty("bearerExpiration", session.expiresAt);
        o.addProperty("exhibitorId", ex.exhibitorId);
        o.addProperty("exhibitorAttendeeId", staff.attendeeId);
        o.addProperty("exhibitorName", ex.name);
        o.addProperty("confirmationCode", staff.confirmationCode);
        o.addProperty("licenseExpirationUTC", ex.licenceExpiration);
        o.addProperty("licenseExpirationWarningUTC", ex.licenceExpiration - 7L * 24 * 3600 * 1000);
        JsonObject features = new JsonObject();
        features.addProperty("appointments", ex.appointmentsFeature);
        o.add("features", features);
        JsonObject event = new JsonObject();
        event.addProperty("id", seed.eventId);
        event.addProperty("account", seed.eventAccount);
        event.addProperty("title", seed.eventTitle);
        event.addProperty("timezone", seed.eventTimezone);
        event.addProperty("location", seed.eventLocation);
        event.addProperty("start_date_timestamp", seed.eventStart);
        event.addProperty("end_date_timestamp", seed.eventEnd);
        o.add("event", event);
        o.add("profile", Seed.object("firstName", staff.firstName, "lastName", staff.lastName));
        o.add("exhibitorStats", stats(ex, null));
        o.add("exhibitorAttendeeStats", stats(ex, staff.attendeeId));
        return o;
    }

    private JsonObject stats(Seed.Exhibitor ex, String attendeeId) {
        int manual = 0;
        int scanned = 0;
        for (JsonObject lead : leads.get(ex.exhibitorId).values()) {
            if (attendeeId != null && !attendeeId.equals(leadEnteredBy.get(string(lead, Api.LEAD_ID)))) {
                continue;
            }
            if ("manual".equals(string(lead, Api.LEAD_SOURCE)) || "business_card_scanned".equals(string(lead, Api.LEAD_SOURCE))) {
                manual++;
            } else {
                scanned++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("manual", manual);
        o.addProperty("scanned", scanned);
        return o;
    }

    private Reply lookup(Call c) {
        Seed.Exhibitor ex = byAccessCode(c.header("pt-accesscode"));
        if (ex == null) {
            return error(401, "NOT_AUTHORIZED", "unknown access code");
        }
        String confirmation = c.header("pt-confirmation-code");
        String epc = c.header("pt-epc-code");
        for (Seed.Staff s : ex.staff) {
            if ((confirmation != null && s.confirmationCode.equalsIgnoreCase(confirmation.trim()))
                    || (epc != null && epc.trim().equals(s.epcCode))) {
                JsonObject o = Seed.object("firstName", s.firstName, "lastName", s.lastName, "exhibitorName", ex.name,
                        "confirmationCode", s.confirmationCode);
                return json(200, o);
            }
        }
        return error(404, "NOT_FOUND", "no staff member with that code");
    }

    private Reply logout(Call c) {
        Session s = session(c);
        s.revoked = true;
        return json(200, Seed.object("environment", c.query("environment"), "loggedOut", true));
    }

    private Reply resendProbe(Call c) {
        String email = c.query("email");
        for (Seed.Exhibitor ex : seed.exhibitors) {
            for (Seed.Staff s : ex.staff) {
                if (s.email != null && s.email.equalsIgnoreCase(email)) {
                    resendProbes.add(email);
                    return json(200, Seed.object("email", email, "sent", true));
                }
            }
        }
        return error(404, "NOT_FOUND", "no registration for that e-mail");
    }

    /** The session of the request's bearer token; 401 when it is missing, unknown, revoked or expired. */
    private Session session(Call c) {
        List<String> values = c.exchange.getRequestHeaders().get("Authorization");
        if (values != null && values.size() > 1) {
            throw error(400, "BAD_REQUEST", "more than one Authorization header");
        }
        String header = values == null ? null : values.get(0);
        String token = header != null && header.regionMatches(true, 0, "BEARER ", 0, 7) ? header.substring(7).trim() : null;
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.revoked || System.currentTimeMillis() >= s.expiresAt) {
            throw error(401, "INVALID_TOKEN", "missing, unknown or expired bearer token");
        }
        return s;
    }

    private void requireEvent(Call c, Session s) {
        String eventId = c.params.get("eventId");
        if (eventId != null && !eventId.equals(seed.eventId)) {
            throw error(404, "NOT_FOUND", "unknown event " + eventId);
        }
    }

    /** The exhibitor of the session, checked against the event and exhibitor of the path. */
    private Seed.Exhibitor scoped(Call c) {
        Session s = session(c);
        requireEvent(c, s);
        String exhibitorId = c.params.get("exhibitorId");
        if (exhibitorId != null && !exhibitorId.equals(s.exhibitor.exhibitorId)) {
            throw error(403, "FORBIDDEN", "token does not belong to exhibitor " + exhibitorId);
        }
        return s.exhibitor;
    }

    // ---------------------------------------------------------------------------------------------
    // Configuration

    private Reply configFields(Call c) {
        scoped(c);
        JsonArray fields = new JsonArray();
        for (Map.Entry<String, String> e : seed.configFields.entrySet()) {
            fields.add(Seed.object("name", e.getKey(), "value", e.getValue()));
        }
        return json(200, fields);
    }

    private Reply deviceConfiguration(Call c) {
        Seed.Exhibitor ex = scoped(c);
        JsonObject o = new JsonObject();
        JsonObject settings = Seed.object("eventId", seed.eventId, "exhibitorId", ex.exhibitorId);
        JsonObject survey = new JsonObject();
        survey.addProperty("requireQualificationSurvey", ex.requireSurvey);
        survey.addProperty("includeAbilityToCancelSurvey", !ex.requireSurvey);
        settings.add("qualificationSurvey", survey);
        JsonObject required = new JsonObject();
        required.addProperty("isHardRequired", !ex.requiredLeadFields.isEmpty());
        required.add("registrationFields", gson.toJsonTree(ex.requiredLeadFields));
        settings.add("exhibitorRequiredLeadFields", required);
        settings.addProperty("veltazoEnabled", ex.veltazoEnabled);
        o.add("exhibitorSettings", settings);
        JsonObject version = Seed.object("minVersionSoft", "1.0", "minVersionHard", "1.0", "minVersionUpgradeUrl", "");
        JsonObject supported = new JsonObject();
        supported.add("androidSupportedVersion", version);
        o.add("supportedVersion", supported);
        o.add("uLCClientIntegrationContext", Seed.object("exhibitorId", ex.exhibitorId, "eventId", seed.eventId));
        JsonObject eventSettings = new JsonObject();
        eventSettings.addProperty("isBCSEnabled", ex.businessCardsEnabled);
        eventSettings.addProperty("eventEndDate", seed.eventEnd);
        o.add("eventSettings", eventSettings);
        JsonObject licence = new JsonObject();
        licence.addProperty("licenseExpirationUTC", ex.licenceExpiration);
        licence.addProperty("licenseExpired", licenceExpired(ex));
        o.add("licenseDetails", licence);
        JsonObject ulc = new JsonObject();
        ulc.addProperty("isULCEnabled", ex.ulcEnabled);
        ulc.addProperty("uLCMode", ex.ulcMode);
        o.add("uLCSettings", ulc);
        return json(200, o);
    }

    private Reply cachedDeviceConfiguration(Call c) throws Exception {
        Seed.Exhibitor ex = scoped(c);
        if (!seed.eventAccount.equals(c.params.get("accountId"))) {
            return error(404, "NOT_FOUND", "unknown account " + c.params.get("accountId"));
        }
        JsonObject o = new JsonObject();
        o.add(Api.DOC_SETTINGS, Seed.object("value", seed.maxDocumentsPerLead));
        o.add(Api.DOC_GROUPS, seed.documentGroups);
        o.add(Api.DOC_DOCUMENTS, seed.documents);
        o.add(Api.DOC_MAPPINGS, seed.documentMappings);
        byte[] body = gson.toJson(o).getBytes(StandardCharsets.UTF_8);
        String etag = "\"" + Base64.getUrlEncoder().withoutPadding().encodeToString(
                MessageDigest.getInstance("SHA-256").digest(body)) + "\"";
        Reply reply = etag.equals(c.header("If-None-Match")) ? new Reply(304, "application/json", new byte[0])
                : raw(200, "application/json", body);
        reply.headers.put("ETag", etag);
        reply.headers.put("Cache-Control", "no-cache");
        return reply;
    }

    private Reply event(Call c) {
        requireEvent(c, session(c));
        JsonObject o = Seed.object("id", seed.eventId, "location", seed.eventLocation, "timezone", seed.eventTimezone,
                "title", seed.eventTitle, "type", "tradeshow");
        o.add("restrictedTicketFields", seed.restrictedTicketFields);
        return json(200, o);
    }

    // ---------------------------------------------------------------------------------------------
    // Attendees and associations

    private Reply updated(Call c, Map<String, Long> stamps) {
        requireEvent(c, session(c));
        String start = c.query("start");
        long since = start == null ? Long.MIN_VALUE : Long.parseLong(start);
        JsonArray ids = new JsonArray();
        for (Map.Entry<String, Long> e : stamps.entrySet()) {
            if (e.getValue() > since) {
                ids.add(e.getKey());
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("timestamp", clock);
        o.add("updated", ids);
        return json(200, o);
    }

    private List<String> ids(Call c) {
        List<String> ids = new ArrayList<>();
        JsonElement id = c.json().getAsJsonObject().get("id");
        if (id != null && id.isJsonArray()) {
            for (JsonElement e : id.getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private Reply results(JsonArray results) {
        JsonObject o = new JsonObject();
        o.add("results", results);
        o.addProperty("total", results.size());
        return json(200, o);
    }

    private Reply encryptedTickets(Call c) {
        requireEvent(c, session(c));
        JsonArray results = new JsonArray();
        for (String id : ids(c)) {
            Seed.Attendee a = tickets.get(id);
            if (a == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("attendeeBlob", crypto.encrypt(a.referenceId, gson.toJson(a.profile)));
            o.addProperty("referenceIdHash", crypto.hash(a.referenceId));
            JsonObject sharing = new JsonObject();
            sharing.addProperty("calroNia", a.dataSharing);
            JsonObject plain = new JsonObject();
            plain.add("dataSharingSettings", sharing);
            o.add("unEncryptedData", plain);
            results.add(o);
        }
        return results(results);
    }

    private Reply associationsUpdated(Call c) {
        Map<String, Long> stamps = new LinkedHashMap<>();
        for (Map.Entry<String, JsonObject> e : associations.entrySet()) {
            stamps.put(e.getKey(), e.getValue().get(Api.ASSOC_UPDATED_AT).getAsLong());
        }
        return updated(c, stamps);
    }

    private Reply associationsLookup(Call c) {
        requireEvent(c, session(c));
        JsonArray results = new JsonArray();
        for (String id : ids(c)) {
            if (associations.containsKey(id)) {
                results.add(associations.get(id));
            }
        }
        return results(results);
    }

    private Seed.Attendee attendeeByRef(String ref) {
        for (Seed.Attendee a : seed.attendees) {
            if (a.referenceId.equals(ref)) {
                return a;
            }
        }
        return null;
    }

    private Reply singleFetch(Call c) {
        requireEvent(c, session(c));
        JsonObject badge = c.json().getAsJsonObject().getAsJsonObject("badge");
        Seed.Attendee a = null;
        for (String key : new String[]{"ticketReferenceId", "badgeId", "attendeeId", "rawBadgeData"}) {
            if (a == null && badge != null) {
                a = attendeeByRef(string(badge, key));
            }
        }
        if (a == null) {
            return error(404, "NOT_FOUND", "no registrant for that badge");
        }
        JsonObject registrant = a.profile.deepCopy();
        if (!a.dataSharing) {
            registrant = Seed.object("firstName", string(a.profile, "firstName"), "lastName", string(a.profile, "lastName"));
        }
        JsonObject o = new JsonObject();
        o.add("registrant", registrant);
        return json(200, o);
    }

    // ---------------------------------------------------------------------------------------------
    // Leads

    private Reply leadsBulk(Call c) {
        Seed.Exhibitor ex = scoped(c);
        Map<String, JsonObject> stored = leads.get(ex.exhibitorId);
        JsonArray saved = new JsonArray();
        JsonArray failures = new JsonArray();
        for (JsonElement e : c.json().getAsJsonArray()) {
            JsonObject lead = e.getAsJsonObject();
            String localId = string(lead, Api.LEAD_LOCAL_ID);
            if (localId == null) {
                JsonObject failure = new JsonObject();
                failure.addProperty("error", "localId is required");
                failure.add("lead", lead);
                failures.add(failure);
                continue;
            }
            String id = string(lead, Api.LEAD_ID);
            if (id == null || !stored.containsKey(id)) {
                id = null;
                for (JsonObject existing : stored.values()) {
                    if (localId.equals(string(existing, Api.LEAD_LOCAL_ID))) {
                        id = string(existing, Api.LEAD_ID);
                    }
                }
            }
            JsonObject copy = lead.deepCopy();
            if (id == null) {
                id = newId("LD-");
                leadEnteredBy.put(id, c.header("pt-enteredby"));
            }
            copy.addProperty(Api.LEAD_ID, id);
            copy.addProperty(Api.LEAD_UPDATED_AT, tick());
            // A literature request is sent when it first arrives: it gets its id and sent date.
            JsonElement requests = copy.get("veltaZoRequests");
            for (JsonElement r : requests != null && requests.isJsonArray() ? requests.getAsJsonArray() : new JsonArray()) {
                if (!r.getAsJsonObject().has("sentDate")) {
                    r.getAsJsonObject().addProperty("id", newId("VR-"));
                    r.getAsJsonObject().addProperty("sentDate", tick());
                }
            }
            stored.put(id, copy);
            saved.add(copy);
        }
        JsonObject o = new JsonObject();
        o.add(Api.BULK_LEADS, saved);
        o.add(Api.BULK_FAILURES, failures);
        return json(200, o);
    }

    private Reply leadsUpdated(Call c) {
        Seed.Exhibitor ex = scoped(c);
        Map<String, Long> stamps = new LinkedHashMap<>();
        for (Map.Entry<String, JsonObject> e : leads.get(ex.exhibitorId).entrySet()) {
            stamps.put(e.getKey(), e.getValue().get(Api.LEAD_UPDATED_AT).getAsLong());
        }
        return updated(c, stamps);
    }

    private Reply leadsLookup(Call c) {
        Seed.Exhibitor ex = scoped(c);
        Map<String, JsonObject> stored = leads.get(ex.exhibitorId);
        JsonArray results = new JsonArray();
        for (String id : ids(c)) {
            if (stored.containsKey(id)) {
                results.add(stored.get(id));
            }
        }
        return results(results);
    }

    private Reply leadsCount(Call c) {
        Seed.Exhibitor ex = scoped(c);
        boolean consentOnly = "true".equals(c.query("consentGiven"));
        boolean includeDeleted = "true".equals(c.query("includeDeleted"));
        int manual = 0;
        int scanned = 0;
        int ulc = 0;
        for (JsonObject lead : leads.get(ex.exhibitorId).values()) {
            if ((consentOnly && !bool(lead, Api.LEAD_CONSENT)) || (!includeDeleted && bool(lead, Api.LEAD_DELETED))) {
                continue;
            }
            String source = string(lead, Api.LEAD_SOURCE);
            if ("ulc_scanned".equals(source)) {
                ulc++;
            } else if ("scanned".equals(source)) {
                scanned++;
            } else {
                manual++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("manual", manual);
        o.addProperty("scanned", scanned);
        o.addProperty("ulc_scanned", ulc);
        return json(200, o);
    }

    private Reply deviceNames(Call c) {
        Seed.Exhibitor ex = scoped(c);
        JsonArray names = new JsonArray();
        for (String[] n : ex.deviceNames) {
            names.add(Seed.object("deviceName", n[0], "deviceCode", n[1]));
        }
        return json(200, names);
    }

    private Reply leadsSyncStatus(Call c) {
        Seed.Exhibitor ex = scoped(c);
        JsonObject status = c.json().getAsJsonObject();
        status.addProperty("deviceName", c.params.get("deviceName"));
        status.addProperty("receivedAt", tick());
        syncStatus.put(ex.exhibitorId + "/" + c.params.get("deviceName"), status);
        return json(200, status);
    }

    // ---------------------------------------------------------------------------------------------
    // Appointments

    private JsonObject guest(Seed.Exhibitor ex, Seed.Appointment ap, String stub, String status) {
        JsonObject g = new JsonObject();
        g.addProperty(Api.GUEST_STUB, stub);
        for (Seed.Staff s : ex.staff) {
            if (s.contactStub().equals(stub)) {
                g.addProperty("firstName", s.firstName);
                g.addProperty("lastName", s.lastName);
                g.addProperty("company", ex.name);
            }
        }
        for (Seed.Attendee a : seed.attendees) {
            if (a.contactStub().equals(stub)) {
                for (String k : new String[]{"firstName", "lastName", "title", "company"}) {
                    g.addProperty(k, string(a.profile, k));
                }
            }
        }
        g.addProperty("deleted", false);
        g.addProperty("removed", false);
        g.addProperty(Api.GUEST_STATUS, status);
        g.addProperty(Api.GUEST_ATTENDANCE, attendance.get(ap.id + "/" + stub));
        return g;
    }

    private JsonObject reference(String referenceId) {
        JsonObject r = new JsonObject();
        r.addProperty(Api.REF_ID, referenceId);
        r.addProperty(Api.REF_ID_HASH, crypto.hash(referenceId));
        return r;
    }

    private Reply appointments(Call c) {
        Seed.Exhibitor ex = scoped(c);
        Session session = session(c);
        String start = c.query("start");
        long since = start == null ? Long.MIN_VALUE : Long.parseLong(start);
        boolean universal = "true".equals(c.query("isUniversalAppointment"));
        String ownStub = session.staff.contactStub();
        JsonArray list = new JsonArray();
        JsonObject stubs = new JsonObject();
        for (Seed.Appointment ap : ex.appointments) {
            boolean own = ap.requestees.containsKey(ownStub) || ap.requesters.containsKey(ownStub);
            if (appointmentUpdated.get(ap.id) <= since || !(universal || own)) {
                continue;
            }
            JsonObject o = Seed.object(Api.APPT_ID, ap.id, Api.APPT_EVENT_ID, seed.eventId, Api.APPT_CODE, ap.code,
                    "name", ap.name, "description", ap.description, Api.APPT_STATUS, ap.status, "locName", ap.location);
            o.addProperty("startTime", ap.start);
            o.addProperty("endTime", ap.end);
            o.add("privateNote", Seed.object("noteText", ap.privateNote));
            o.addProperty("autoAcceptAttendees", ap.autoAccept);
            JsonArray requestees = new JsonArray();
            JsonArray requesters = new JsonArray();
            for (Map.Entry<String, String> g : ap.requestees.entrySet()) {
                requestees.add(guest(ex, ap, g.getKey(), g.getValue()));
            }
            for (Map.Entry<String, String> g : ap.requesters.entrySet()) {
                requesters.add(guest(ex, ap, g.getKey(), g.getValue()));
            }
            o.add(Api.APPT_REQUESTEES, requestees);
            o.add(Api.APPT_REQUESTERS, requesters);
            list.add(o);
            for (Map<String, String> guests : List.of(ap.requestees, ap.requesters)) {
                for (String stub : guests.keySet()) {
                    for (Seed.Attendee a : seed.attendees) {
                        if (a.contactStub().equals(stub)) {
                            stubs.add(stub, reference(a.referenceId));
                        }
                    }
                    for (Seed.Staff s : ex.staff) {
                        if (s.contactStub().equals(stub)) {
                            stubs.add(stub, reference(s.confirmationCode));
                        }
                    }
                }
            }
        }
        JsonArray staffStubs = new JsonArray();
        for (Seed.Staff s : ex.staff) {
            staffStubs.add(s.contactStub());
        }
        JsonObject mappings = new JsonObject();
        mappings.add(Api.MAPPING_STUBS, stubs);
        mappings.add(Api.MAPPING_STAFF, staffStubs);
        JsonObject o = new JsonObject();
        o.add("appointments", list);
        o.add(Api.MAPPINGS, mappings);
        o.addProperty("timestamp", clock);
        return json(200, o);
    }

    private Reply appointmentAction(Call c) {
        Seed.Exhibitor ex = scoped(c);
        JsonObject body = c.json().getAsJsonObject();
        String action = string(body, Api.ACTION);
        String appointmentId = string(body, Api.ACTION_APPOINTMENT);
        String stub = string(body, Api.ACTION_STUB);
        Seed.Appointment ap = null;
        for (Seed.Appointment a : ex.appointments) {
            if (a.id.equals(appointmentId)) {
                ap = a;
            }
        }
        if (ap == null) {
            return error(404, "NOT_FOUND", "unknown appointment " + appointmentId);
        }
        Map<String, String> guests = ap.requestees.containsKey(stub) ? ap.requestees : ap.requesters.containsKey(stub) ? ap.requesters : null;
        if (action == null) {
            return error(400, "BAD_REQUEST", "action is required");
        }
        switch (action.toLowerCase(Locale.ROOT)) {
            case "cancel":
                ap.status = "CANCELLED";
                break;
            case "accept":
            case "decline":
            case "checkin":
                if (guests == null) {
                    return error(404, "NOT_FOUND", "no guest " + stub + " in " + appointmentId);
                }
                if ("checkin".equalsIgnoreCase(action)) {
                    attendance.put(ap.id + "/" + stub, "checked_in");
                } else {
                    guests.put(stub, "accept".equalsIgnoreCase(action) ? "confirmed" : "cancelled");
                }
                break;
            default:
                return error(400, "BAD_REQUEST", "unknown action " + action);
        }
        appointmentUpdated.put(ap.id, tick());
        return json(200, Seed.object(Api.ACTION, action, Api.ACTION_APPOINTMENT, ap.id, "status", ap.status));
    }

    // ---------------------------------------------------------------------------------------------
    // Files

    private Stored store(String key, String filename, byte[] bytes) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        // Anything ImageIO cannot read as an image is refused with 400 in this stub, while
        // Filestack stores files of any type.
        if (image == null) {
            throw error(400, "BAD_REQUEST", "not an image");
        }
        Stored s = new Stored();
        s.key = key;
        s.filename = filename;
        s.bytes = bytes;
        s.width = image.getWidth();
        s.height = image.getHeight();
        String handle = newId("H") + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        filesByHandle.put(handle, s);
        handlesByKey.put(key, handle);
        return s;
    }

    private JsonObject storeResponse(Stored s) {
        // The url points at this server's root handle route, and container and type are fixed
        // values. Filestack's store reply instead gives a CDN url, the bucket as container and the
        // file's own mime type.
        JsonObject o = Seed.object("url", Api.ORIGIN + "/" + handlesByKey.get(s.key), "key", s.key, "filename", s.filename,
                "container", "stand-in", "type", "image/jpeg");
        o.addProperty("size", s.bytes.length);
        o.addProperty("width", s.width);
        o.addProperty("height", s.height);
        return o;
    }

    /** Without a configured policy any request passes; with one, policy and signature must match it. */
    private void checkSecurity(String policy, String signature) {
        String expected = seed.configFields.get("filestackpolicy");
        // Policy and signature are only compared with the configured strings. Filestack instead
        // checks the signature as an HMAC-SHA256 of the policy with the app secret, and enforces
        // the policy's expiry and limits.
        if (expected != null && !(expected.equals(policy) && seed.configFields.get("filestacksignature").equals(signature))) {
            throw error(403, "FORBIDDEN", "policy or signature does not match");
        }
    }

    private Reply filestackStore(Call c) throws IOException {
        if (!seed.configFields.get("filestackapikey").equals(c.query("key"))) {
            return error(403, "FORBIDDEN", "unknown api key");
        }
        checkSecurity(c.query("policy"), c.query("signature"));
        // Only a multipart part named fileUpload is taken here, unlike Filestack's store endpoint,
        // which also accepts the file as the raw request body.
        byte[] file = c.multipart().get("fileUpload");
        if (file == null) {
            return error(400, "BAD_REQUEST", "multipart part fileUpload is required");
        }
        String path = c.query("path") == null ? "" : c.query("path");
        // The stored key is the path followed by the filename, so with no path it is the bare
        // filename. Filestack by default stores under a generated unique id joined to the
        // filename, and treats a path ending in "/" as a folder for such a name.
        Stored s = store(path + c.query("filename"), c.query("filename"), file);
        return json(200, storeResponse(s));
    }

    /** process/<apikey>/[security=...]/store=path:"..",filename:../resize=width:..,height:..,fit:crop/<handle> */
    private Reply filestackProcess(Call c) throws IOException {
        List<String> seg = c.segments;
        synchronized (this) {
            if (!"POST".equals(c.method) || !seed.configFields.get("filestackapikey").equals(seg.get(2))) {
                return error(403, "FORBIDDEN", "unknown api key");
            }
            Map<String, Map<String, String>> tasks = new HashMap<>();
            for (String task : seg.subList(3, seg.size() - 1)) {
                int eq = task.indexOf('=');
                Map<String, String> options = new HashMap<>();
                for (String option : task.substring(eq + 1).split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)")) {
                    int colon = option.indexOf(':');
                    options.put(option.substring(0, colon), option.substring(colon + 1).replace("\"", ""));
                }
                tasks.put(task.substring(0, eq), options);
            }
            Map<String, String> security = tasks.getOrDefault("security", Collections.emptyMap());
            checkSecurity(security.get("policy"), security.get("signature"));
            Stored source = filesByHandle.get(seg.get(seg.size() - 1));
            if (source == null) {
                return error(404, "NOT_FOUND", "unknown file handle");
            }
            byte[] bytes = source.bytes;
            // Of the parsed tasks only security, resize and store take effect. Any other Filestack
            // transformation in the path is ignored, and the source bytes pass through unchanged.
            Map<String, String> resize = tasks.get("resize");
            if (resize != null) {
                // Both width and height must be given here, whereas Filestack's resize accepts
                // either one alone and keeps the aspect ratio.
                bytes = resize(bytes, Integer.parseInt(resize.get("width")), Integer.parseInt(resize.get("height")));
            }
            Map<String, String> storeTask = tasks.getOrDefault("store", Collections.emptyMap());
            String filename = storeTask.getOrDefault("filename", source.filename);
            Stored s = store(storeTask.getOrDefault("path", "") + filename, filename, bytes);
            return json(200, storeResponse(s));
        }
    }

    /** Scales the image to cover width x height and crops the middle (fit:crop). */
    private static byte[] resize(byte[] jpeg, int width, int height) throws IOException {
        BufferedImage src = ImageIO.read(new ByteArrayInputStream(jpeg));
        // Any fit or align option is ignored: the image is always scaled to cover the box and
        // cropped around its centre. That matches Filestack's fit:crop with its default centre
        // alignment, but Filestack's default fit is clip, which keeps the whole image inside the
        // box. Example: 400x300 to 100x100 gives scale max(0.25, 0.333) = 0.333, so the image is
        // drawn at 134x100 from x = -17, and 17 columns drop off each side.
        double scale = Math.max(width / (double) src.getWidth(), height / (double) src.getHeight());
        int w = (int) Math.ceil(src.getWidth() * scale);
        int h = (int) Math.ceil(src.getHeight() * scale);
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(src, (width - w) / 2, (height - h) / 2, w, h, null);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Output is always re-encoded as JPEG, while Filestack keeps the source format unless an
        // output task changes it.
        ImageIO.write(out, "jpg", bytes);
        return bytes.toByteArray();
    }

    private Reply createFileRecord(Call c) {
        Seed.Exhibitor ex = scoped(c);
        JsonObject body = c.json().getAsJsonObject();
        String path = string(body, "path");
        if (path == null || !handlesByKey.containsKey(path)) {
            return error(404, "NOT_FOUND", "no stored file at " + path);
        }
        String thumbnail = string(body, "thumbnail");
        long now = tick();
        String id = newId("F-");
        JsonObject record = Seed.object("id", id, "filename", filesByHandle.get(handlesByKey.get(path)).filename, "path", path,
                "thumbnail", thumbnail, "accountId", string(body, "accountId"), "entity", string(body, "entity"),
                "exhibitorId", ex.exhibitorId);
        record.addProperty("createdAt", now);
        record.addProperty("updatedAt", now);
        record.add("metadata", Seed.object("createdBy", string(body, "createdBy"), "entityId", string(body, "entityId")));
        fileRecords.put(id, record);
        return json(200, record);
    }

    /** files/{id}/data and files/{id}/thumbnail, sent as a data URI (the app's interceptor decodes it). */
    private Reply fileContent(Call c) {
        scoped(c);
        JsonObject record = fileRecords.get(c.params.get("fileId"));
        String kind = c.params.get("kind");
        String key = record == null ? null : "thumbnail".equals(kind) ? string(record, "thumbnail") : "data".equals(kind) ? string(record, "path") : null;
        Stored s = key == null ? null : filesByHandle.get(handlesByKey.get(key));
        if (s == null) {
            return error(404, "NOT_FOUND", "no " + kind + " for file " + c.params.get("fileId"));
        }
        String uri = "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(s.bytes);
        return raw(200, "image/jpeg", uri.getBytes(StandardCharsets.US_ASCII));
    }

    private Reply auditUpload(Call c) {
        Session session = session(c);
        if (!seed.eventId.equals(c.params.get("eventId"))) {
            return error(404, "NOT_FOUND", "unknown event");
        }
        Map<String, byte[]> parts = c.multipart();
        byte[] file = parts.get("file");
        if (file == null) {
            return error(400, "BAD_REQUEST", "multipart part file is required");
        }
        JsonObject report = Seed.object("environment", c.params.get("environment"), "eventId", c.params.get("eventId"),
                "accountId", c.params.get("accountId"), "filename", c.partFilenames.get("file"),
                "exhibitorId", session.exhibitor.exhibitorId, "content", new String(file, StandardCharsets.UTF_8));
        auditReports.add(report);
        return json(200, Seed.object("filename", c.partFilenames.get("file"), "size", file.length));
    }

    // ---------------------------------------------------------------------------------------------
    // Survey (plain JSON for the survey engine)

    private Reply saveAnswers(Call c) {
        Seed.Exhibitor ex = scoped(c);
        String localId = c.params.get("localId");
        String key = ex.exhibitorId + "/" + localId;
        JsonObject previous = surveyAnswers.get(key);
        JsonObject set = new JsonObject();
        set.addProperty(Api.LEAD_ANSWER_SET_ID, previous != null ? string(previous, Api.LEAD_ANSWER_SET_ID) : newId("AS-"));
        set.addProperty("localId", localId);
        set.add("answers", c.json().getAsJsonObject().get("answers"));
        set.addProperty("updatedAt", tick());
        surveyAnswers.put(key, set);
        return json(200, set);
    }

    private Reply lookupAnswers(Call c) {
        Seed.Exhibitor ex = scoped(c);
        JsonArray found = new JsonArray();
        // Ids are local ids or answer set ids; without "localIds" every set of the exhibitor is sent.
        JsonElement wanted = c.json().getAsJsonObject().get("localIds");
        Set<String> ids = new HashSet<>();
        for (JsonElement id : wanted == null ? new JsonArray() : wanted.getAsJsonArray()) {
            ids.add(id.getAsString());
        }
        for (Map.Entry<String, JsonObject> e : surveyAnswers.entrySet()) {
            JsonObject set = e.getValue();
            if (e.getKey().startsWith(ex.exhibitorId + "/") && (wanted == null
                    || ids.contains(string(set, "localId")) || ids.contains(string(set, Api.LEAD_ANSWER_SET_ID)))) {
                found.add(set);
            }
        }
        JsonObject o = new JsonObject();
        o.add("answers", found);
        return json(200, o);
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP plumbing

    private final class Call {
        final HttpExchange exchange;
        final String method;
        final String path;
        final List<String> segments = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> partFilenames = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        final byte[] body;
        private JsonElement json;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            this.path = uri.getRawPath();
            for (String s : path.split("/")) {
                if (!s.isEmpty()) {
                    segments.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
                }
            }
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    query.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            this.body = exchange.getRequestBody().readAllBytes();
        }

        Call withJson(JsonElement replaced) {
            json = replaced;
            return this;
        }

        String query(String name) {
            return query.get(name);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonElement json() {
            if (json == null) {
                try {
                    json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    throw error(400, "BAD_REQUEST", "body is not JSON");
                }
                if (json.isJsonNull()) {
                    throw error(400, "BAD_REQUEST", "a JSON body is required");
                }
            }
            return json;
        }

        /** Parts of a multipart/form-data body by name. */
        Map<String, byte[]> multipart() {
            String type = header("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) {
                throw error(400, "BAD_REQUEST", "multipart body expected");
            }
            byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.US_ASCII);
            Map<String, byte[]> parts = new HashMap<>();
            int pos = indexOf(body, boundary, 0);
            while (pos >= 0) {
                int headersStart = pos + boundary.length + 2;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), headersStart);
                int next = indexOf(body, boundary, headersStart);
                if (headersEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                String name = attribute(headers, "name");
                if (name != null) {
                    byte[] content = new byte[next - 2 - (headersEnd + 4)];
                    System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                    parts.put(name, content);
                    partFilenames.put(name, attribute(headers, "filename"));
                }
                pos = next;
            }
            return parts;
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static final class Reply extends RuntimeException {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            super(null, null, false, false);
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private Reply json(int status, JsonElement body) {
        return raw(status, "application/json; charset=utf-8", gson.toJson(body == null ? JsonNull.INSTANCE : body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply raw(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    private static JsonObject errorBody(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("message", message);
        return o;
    }

    private Reply error(int status, String code, String message) {
        return json(status, errorBody(code, message));
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    // ---------------------------------------------------------------------------------------------
    // Routing the app's configured address to this server's port (tests)

    private void routeAppAddress() {
        synchronized (StandInServer.class) {
            routedTarget = new InetSocketAddress("127.0.0.1", port());
            if (router != null && ProxySelector.getDefault() == router) {
                return;
            }
            ProxySelector previous = ProxySelector.getDefault();
            router = new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    InetSocketAddress target = routedTarget;
                    if (target != null && "http".equals(uri.getScheme()) && "127.0.0.1".equals(uri.getHost()) && uri.getPort() == Api.DEFAULT_PORT) {
                        return List.of(new Proxy(Proxy.Type.HTTP, target));
                    }
                    return previous != null ? previous.select(uri) : List.of(Proxy.NO_PROXY);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                    if (previous != null) {
                        previous.connectFailed(uri, sa, ioe);
                    }
                }
            };
            ProxySelector.setDefault(router);
        }
    }

}
