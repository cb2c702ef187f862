/*
 * Stand-in for the app's backend (see StandInServer). This file holds, in one place, every path the
 * stand-in serves and the JSON keys it reads or writes where the app's model class is still being
 * written, so both can be aligned with the app's Retrofit interfaces, string resources and models.
 */
package standin.server;

final class Api {
    private Api() {}

    /** The port the app's endpoint settings (res/raw/native_props, res/values/strings_backend.xml) name. */
    static final int DEFAULT_PORT = 18089;
    static final String ORIGIN = "http://127.0.0.1:" + DEFAULT_PORT;

    // Base paths, as the app's settings build them.
    /** R.string.pt_endpoint_path under the pod's baseUrl. */
    static final String PT = "pt/api/";
    /** R.string.pt_file_service_endpoint_path under the pod's fileapiServiceUrl. */
    static final String FILE_SERVICE = "fileapi/";
    /** R.string.filestack_store_base_url. */
    static final String FILESTACK_STORE = "filestack/";
    /** R.string.filestack_process_base_url (its last segment is the Filestack api key). */
    static final String FILESTACK_PROCESS = "filestack/process/";
    /** The pod's lcqBaseUrl: plain JSON for the survey engine (questions and answer sets). */
    static final String LCQ = "lcq/";

    // Auth (PTRestAuthService), on the pod's baseUrl.
    static final String LOGIN = "pt/mobile_lead_login";
    static final String REFRESH_LOGIN = "pt/mobile_lead_refresh_login";
    static final String LOOKUP = "pt/mobile_lead_lookup";
    static final String LOGOUT = "auth/logout";
    /** app.probe.ProbeService.probe(email). */
    static final String RESEND_PROBE = "pt/mobile_lead_resend_code";

    // api.LeadCaptureService and audit.AuditUploadService, on the pod's baseUrl.
    static final String DEVICE_CONFIG = "device_configuration/{environment}/events/{eventId}/exhibitors/{exhibitorId}";
    static final String CACHED_DEVICE_CONFIG = "device_configuration/{environment}/accounts/{accountId}/events/{eventId}/exhibitors/{exhibitorId}/documents";
    static final String AUDIT_UPLOAD = "audit/{environment}/events/{eventId}/accounts/{accountId}/reports";

    // Config client (the pod's calroniaServiceUrl).
    static final String CONFIG_FIELDS = "events/{eventId}/exhibitors/{exhibitorId}/config_fields";
    static final String APPOINTMENT_ACTIONS = "events/{eventId}/exhibitors/{exhibitorId}/appointment_actions";

    // PT client, under PT.
    static final String EVENT = "events/{eventId}";
    static final String BADGE_CONFIG = "events/{eventId}/badge_config";
    static final String SINGLE_FETCH = "events/{eventId}/single_fetch";
    static final String TICKETS_UPDATED = "events/{eventId}/tickets_updated";
    static final String TICKETS_ENCRYPTED = "events/{eventId}/tickets_encrypted";
    static final String ASSOCIATIONS_UPDATED = "events/{eventId}/associations_updated";
    static final String ASSOCIATIONS_LOOKUP = "events/{eventId}/associations_lookup";
    static final String LEADS_BULK = "events/{eventId}/exhibitors/{exhibitorId}/leads_bulk";
    static final String LEADS_UPDATED = "events/{eventId}/exhibitors/{exhibitorId}/leads_updated";
    static final String LEADS_LOOKUP = "events/{eventId}/exhibitors/{exhibitorId}/leads_lookup";
    static final String LEADS_COUNT = "events/{eventId}/exhibitors/{exhibitorId}/leads_count";
    static final String DEVICE_NAMES = "events/{eventId}/exhibitors/{exhibitorId}/device_names";
    static final String LEADS_SYNC_STATUS = "events/{eventId}/exhibitors/{exhibitorId}/leads_sync_status/{deviceName}";
    static final String APPOINTMENTS = "events/{eventId}/exhibitors/{exhibitorId}/appointments";

    // File service, under FILE_SERVICE.
    static final String FILES = "files";
    static final String FILE_CONTENT = "files/{fileId}/{kind}";

    // Filestack.
    static final String FILESTACK_S3 = "api/store/S3";

    // Survey, under LCQ.
    static final String SURVEY_QUESTIONS = "events/{eventId}/exhibitors/{exhibitorId}/questions";
    static final String SURVEY_ANSWERS = "events/{eventId}/exhibitors/{exhibitorId}/answers/{localId}";
    static final String SURVEY_ANSWERS_LOOKUP = "events/{eventId}/exhibitors/{exhibitorId}/answers_lookup";

    // Keys of models still being written in the app (RemoteLead, LeadBulkResult, RemoteAppointment,
    // ContactReference, RemoteAssociation, CachedDeviceConfigResponse, documents, AppointmentActionRequest).
    static final String LEAD_ID = "id";
    static final String LEAD_LOCAL_ID = "localId";
    static final String LEAD_SOURCE = "source";
    static final String LEAD_CONSENT = "consentGiven";
    static final String LEAD_DELETED = "deleted";
    static final String LEAD_UPDATED_AT = "updatedAtTimestamp";
    static final String LEAD_ANSWER_SET_ID = "answerSetId";
    static final String BULK_LEADS = "leads";
    static final String BULK_FAILURES = "failures";

    static final String APPT_ID = "appointmentId";
    static final String APPT_EVENT_ID = "apptEventId";
    static final String APPT_CODE = "appointmentCode";
    static final String APPT_STATUS = "status";
    static final String APPT_REQUESTEES = "requestees";
    static final String APPT_REQUESTERS = "requesters";
    static final String GUEST_STUB = "contactStub";
    static final String GUEST_STATUS = "status";
    static final String GUEST_ATTENDANCE = "attendance";
    static final String MAPPINGS = "ptMappings";
    static final String MAPPING_STUBS = "contactStubToPtInfo";
    static final String MAPPING_STAFF = "boothStaffContactStubs";
    static final String REF_ID = "referenceId";
    static final String REF_ID_HASH = "referenceIdHash";

    static final String ACTION = "action";
    static final String ACTION_APPOINTMENT = "appointmentId";
    static final String ACTION_STUB = "contactStub";

    static final String ASSOC_HASHED_EPC = "hashedEpcCode";
    static final String ASSOC_STATUS = "status";
    static final String ASSOC_ENCRYPTED_REF = "encryptedReferenceId";
    static final String ASSOC_UPDATED_AT = "updatedAt";

    static final String DOC_SETTINGS = "veltazoSettings";
    static final String DOC_GROUPS = "documentGroups";
    static final String DOC_DOCUMENTS = "documents";
    static final String DOC_MAPPINGS = "documentGroupMappings";
}
