/*
 * Converts remote API objects into local model2 entities through one stateless shared INSTANCE.
 * Date fields become epoch milliseconds, nullable remote parts are flattened to nullable scalars,
 * and mapLead merges in a few local-only fields from the existing stored lead. The lead's search
 * columns are filled through normalized, which hands each non-null value to
 * SearchQueriesKt.normalizeForSearch.
 */
package app.data;

import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.backend.services.ulc.BadgeCall;

import app.model2.Appointment;
import app.model2.AppointmentGuest;
import app.model2.Association;
import app.model2.Attendee;
import app.model2.VeltazoDocument;
import app.model2.VeltazoDocumentGroup;
import app.model2.VeltazoDocumentGroupMapping;
import app.model2.Lead;
import app.appointment.PrivateNote;
import app.appointment.RemoteAppointment;
import app.appointment.RemoteAppointmentGuest;
import app.association.RemoteAssociation;
import app.documents.DocumentItem;
import app.literature.RemoteVeltazoDocumentGroup;
import app.literature.RemoteVeltazoDocumentGroupMapping;
import address.Address;
import api.ApiResponse;
import codec.LiteratureRequestListCodec;
import model.Attachment;
import model.RemoteLead;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;

public final class RemoteEntityMapper {
    public static final RemoteEntityMapper INSTANCE = new RemoteEntityMapper();

    /**
     * Start and end times are dereferenced directly, so both must be non-null; a missing private
     * note yields a null note text.
     */
    public final Appointment mapAppointment(RemoteAppointment remoteAppointment) {
        Intrinsics.checkNotNullParameter(remoteAppointment, "remoteAppointment");
        String appointmentId = remoteAppointment.getAppointmentId();
        String apptEventId = remoteAppointment.getApptEventId();
        String appointmentCode = remoteAppointment.getAppointmentCode();
        String name = remoteAppointment.getName();
        String description = remoteAppointment.getDescription();
        String status = remoteAppointment.getStatus();
        Date startTime = remoteAppointment.getStartTime();
        Date endTime = remoteAppointment.getEndTime();
        String locName = remoteAppointment.getLocName();
        PrivateNote privateNote = remoteAppointment.getPrivateNote();
        return new Appointment(appointmentId, apptEventId, appointmentCode, name, description, status, startTime.getTime(), endTime.getTime(), locName, privateNote != null ? privateNote.getNoteText() : null, remoteAppointment.isAutoAcceptAttendees());
    }

    /**
     * appointmentId, referenceId, referenceIdHash, type and creator come from the caller; the
     * guest is stored as deleted when it is either deleted or removed remotely.
     */
    public final AppointmentGuest mapAppointmentGuest(RemoteAppointmentGuest remoteAppointmentGuest, String appointmentId, String referenceId, String referenceIdHash, String type, boolean creator) {
        Intrinsics.checkNotNullParameter(remoteAppointmentGuest, "remoteAppointmentGuest");
        Intrinsics.checkNotNullParameter(appointmentId, "appointmentId");
        return new AppointmentGuest(appointmentId, remoteAppointmentGuest.getContactStub(), referenceId, referenceIdHash, remoteAppointmentGuest.getFirstName(), remoteAppointmentGuest.getLastName(), remoteAppointmentGuest.getTitle(), remoteAppointmentGuest.getCompany(), type, remoteAppointmentGuest.isDeleted() || remoteAppointmentGuest.isRemoved(), remoteAppointmentGuest.getStatus(), remoteAppointmentGuest.getAttendance(), creator);
    }

    public final Association mapAssociation(RemoteAssociation remoteAssociation) {
        Intrinsics.checkNotNullParameter(remoteAssociation, "remoteAssociation");
        // updatedAt must be non-null; it is stored as epoch milliseconds.
        return new Association(remoteAssociation.getHashedEpcCode(), remoteAssociation.getStatus(), remoteAssociation.getEncryptedReferenceId(), remoteAssociation.getUpdatedAt().getTime());
    }

    public final Attendee mapAttendee(attendee.Attendee remoteAttendee) {
        Intrinsics.checkNotNullParameter(remoteAttendee, "remoteAttendee");
        // The encrypted data is copied as received, with no decryption here.
        return new Attendee(remoteAttendee.getHash(), remoteAttendee.getEncryptedData(), remoteAttendee.isConsentGiven());
    }

    public final VeltazoDocument mapDocument(DocumentItem remoteVeltazoDocument) {
        Intrinsics.checkNotNullParameter(remoteVeltazoDocument, "remoteVeltazoDocument");
        String id = remoteVeltazoDocument.getId();
        String displayName = remoteVeltazoDocument.getDisplayName();
        String publicUrl = remoteVeltazoDocument.getPublicUrl();
        // A missing public URL is stored as an empty string, never null.
        if (publicUrl == null) {
            publicUrl = "";
        }
        return new VeltazoDocument(id, displayName, publicUrl, remoteVeltazoDocument.getType());
    }

    public final VeltazoDocumentGroup mapDocumentGroup(RemoteVeltazoDocumentGroup remoteVeltazoDocumentGroup) {
        Intrinsics.checkNotNullParameter(remoteVeltazoDocumentGroup, "remoteVeltazoDocumentGroup");
        return new VeltazoDocumentGroup(remoteVeltazoDocumentGroup.getId(), remoteVeltazoDocumentGroup.getDisplayName(), remoteVeltazoDocumentGroup.getPosition());
    }

    public final VeltazoDocumentGroupMapping mapDocumentGroupMapping(RemoteVeltazoDocumentGroupMapping remoteVeltazoDocumentGroupMapping) {
        Intrinsics.checkNotNullParameter(remoteVeltazoDocumentGroupMapping, "remoteVeltazoDocumentGroupMapping");
        return new VeltazoDocumentGroupMapping(remoteVeltazoDocumentGroupMapping.getDocumentId(), remoteVeltazoDocumentGroupMapping.getDocumentGroupId(), remoteVeltazoDocumentGroupMapping.getPosition());
    }

    /**
     * lead is the existing local row, or null for a new one; only localLastUpdated,
     * localLastPushed and thumbnailUrl are kept from it, defaulting to 0, 0 and null, so every
     * other field is overwritten by the remote values.
     */
    public final Lead mapLead(Encryptor encryptionUtils, RemoteLead remoteLead, Lead lead) {
        Intrinsics.checkNotNullParameter(encryptionUtils, "encryptionUtils");
        Intrinsics.checkNotNullParameter(remoteLead, "remoteLead");
        String referenceId = remoteLead.getReferenceId();
        long localLastUpdated = lead != null ? lead.getLocalLastUpdated() : 0L;
        long localLastPushed = lead != null ? lead.getLocalLastPushed() : 0L;
        String thumbnailUrl = lead != null ? lead.getThumbnailUrl() : null;
        String referenceIdHash = remoteLead.getReferenceIdHash();
        // The server's reference id hash is preferred. Otherwise the plain reference id is hashed
        // locally, and the result is null when neither is present.
        String hash = referenceIdHash == null ? referenceId != null ? encryptionUtils.hash(referenceId) : null : referenceIdHash;
        BadgeCall.Badge badge = remoteLead.getBadge();
        // The badge is stored as its JSON form through BadgeCall.badgeToJson, or null when absent.
        String badgeToJson = badge != null ? BadgeCall.badgeToJson(badge) : null;
        // Only the response's raw value is stored for custom fields; a missing response gives
        // null.
        ApiResponse customFields = remoteLead.getThirdPartyCustomFields();
        ApiResponse veltaZoRequests = remoteLead.getVeltaZoRequests();
        // When either the response or its value is missing, the decoded list stays null rather
        // than empty.
        ArrayList<Attachment> list = veltaZoRequests != null && veltaZoRequests.getValue() != null
                ? LiteratureRequestListCodec.decode(veltaZoRequests.getValue()) : null;
        // Read once and reused for both the stored address and the normalized city, state and
        // country; a null address gives null for all three.
        Address workAddress = remoteLead.getWorkAddress();
        // The search columns hold normalized copies of the raw fields (ASCII, marks removed,
        // upper-cased), while the raw values are stored unchanged.
        return new Lead(remoteLead.getLocalId(), remoteLead.getId(), remoteLead.getFirstName(),
                remoteLead.getLastName(), remoteLead.getEmail(), null, remoteLead.getTitle(),
                remoteLead.getCompany(), remoteLead.getLocalCreatedAt(),
                remoteLead.getUpdatedAtTimestamp(), remoteLead.getSource(), remoteLead.getRating(),
                remoteLead.getNotes(), localLastUpdated, localLastPushed,
                remoteLead.getRawScannedBadgeText(), hash, referenceId, remoteLead.getAppointmentId(),
                remoteLead.getDeviceName(), remoteLead.getDeviceCode(), remoteLead.getUnmatchedCount(),
                thumbnailUrl, remoteLead.getTranscriptionStatus(),
                remoteLead.getTranscriptionFrontFileId(), remoteLead.isUnmatched(),
                remoteLead.getCqqRespondent(), badgeToJson, remoteLead.getHomePhone(),
                remoteLead.getWorkPhone(), remoteLead.getMobilePhone(), remoteLead.getHomeAddress(),
                workAddress, remoteLead.isConsentGiven(), remoteLead.getCqqRespondent(),
                customFields != null ? customFields.getValue() : null, list, remoteLead.isDeleted(),
                remoteLead.isQualified(), normalized(remoteLead.getFirstName()),
                normalized(remoteLead.getLastName()), normalized(remoteLead.getTitle()),
                normalized(remoteLead.getCompany()),
                normalized(workAddress != null ? workAddress.getCity() : null),
                normalized(workAddress != null ? workAddress.getState() : null),
                normalized(workAddress != null ? workAddress.getCountry() : null), null, null);
    }

    /**
     * Null stays null, since normalizeForSearch rejects a null argument.
     */
    private static String normalized(String value) {
        return value != null ? SearchQueriesKt.normalizeForSearch(value) : null;
    }
}
