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
import app.literature.ApiResponse;
import app.literature.DocumentItem;
import app.literature.RemoteVeltazoDocumentGroup;
import app.literature.RemoteVeltazoDocumentGroupMapping;
import app.remote.Address;
import app.remote.Attachment;
import app.remote.LiteratureRequestListCodec;
import app.remote.RemoteLead;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;

/**
 * Stateless converter from server entities to local model objects, shared through INSTANCE.
 */
public final class RemoteEntityMapper {
    public static final RemoteEntityMapper INSTANCE = new RemoteEntityMapper();

    public final Appointment mapAppointment(RemoteAppointment remoteAppointment) {
        Intrinsics.checkNotNullParameter(remoteAppointment, "remoteAppointment");
        String str = remoteAppointment.getAppointmentId();
        String str2 = remoteAppointment.getApptEventId();
        String str3 = remoteAppointment.getAppointmentCode();
        String str4 = remoteAppointment.getName();
        String str5 = remoteAppointment.getDescription();
        String str6 = remoteAppointment.getStatus();
        Date startTime = remoteAppointment.getStartTime();
        Date endTime = remoteAppointment.getEndTime();
        String str7 = remoteAppointment.getLocName();
        PrivateNote privateNote = remoteAppointment.getPrivateNote();
        // Only the note text is kept, and a missing private note maps to null.
        return new Appointment(str, str2, str3, str4, str5, str6, startTime, endTime, str7, privateNote != null ? privateNote.getNoteText() : null, remoteAppointment.isAutoAcceptAttendees());
    }

    public final AppointmentGuest mapAppointmentGuest(RemoteAppointmentGuest remoteAppointmentGuest, String appointmentId, String str, String str2, String str3, boolean z) {
        Intrinsics.checkNotNullParameter(remoteAppointmentGuest, "remoteAppointmentGuest");
        Intrinsics.checkNotNullParameter(appointmentId, "appointmentId");
        // The guest counts as deleted if the server flags it either deleted or removed. The
        // appointment id and the other string and flag values come from the caller, not from the
        // remote guest.
        return new AppointmentGuest(appointmentId, remoteAppointmentGuest.getContactStub(), str, str2, remoteAppointmentGuest.getFirstName(), remoteAppointmentGuest.getLastName(), remoteAppointmentGuest.getTitle(), remoteAppointmentGuest.getCompany(), str3, remoteAppointmentGuest.isDeleted() || remoteAppointmentGuest.isRemoved(), remoteAppointmentGuest.getStatus(), remoteAppointmentGuest.getAttendance(), z);
    }

    public final Association mapAssociation(RemoteAssociation remoteAssociation) {
        Intrinsics.checkNotNullParameter(remoteAssociation, "remoteAssociation");
        // The update time is stored as epoch milliseconds. A null updatedAt throws
        // NullPointerException here.
        return new Association(remoteAssociation.getHashedEpcCode(), remoteAssociation.getStatus(), remoteAssociation.getEncryptedReferenceId(), remoteAssociation.getUpdatedAt().getTime());
    }

    public final Attendee mapAttendee(app.attendee.Attendee remoteAttendee) {
        Intrinsics.checkNotNullParameter(remoteAttendee, "remoteAttendee");
        return new Attendee(remoteAttendee.getHash(), remoteAttendee.getEncryptedData(), remoteAttendee.isConsentGiven());
    }

    public final VeltazoDocument mapDocument(DocumentItem remoteVeltazoDocument) {
        Intrinsics.checkNotNullParameter(remoteVeltazoDocument, "remoteVeltazoDocument");
        String id = remoteVeltazoDocument.getId();
        String displayName = remoteVeltazoDocument.getDisplayName();
        String publicUrl = remoteVeltazoDocument.getPublicUrl();
        // A missing public URL becomes an empty string, so the local document never holds a null
        // URL.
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
     * lead is the existing local copy and may be null. Only its local sync timestamps and
     * thumbnail URL are carried over. Without a local copy the timestamps start at 0 and the
     * thumbnail URL is null.
     */
    public final Lead mapLead(Encryptor encryptionUtils, RemoteLead remoteLead, Lead lead) {
        String emailAddress;
        String companyAddress;
        String title;
        String phoneNumber;
        String addressLine1;
        String locality;
        String postalCode;
        String response;
        ArrayList<Attachment> list;
        Intrinsics.checkNotNullParameter(encryptionUtils, "encryptionUtils");
        Intrinsics.checkNotNullParameter(remoteLead, "remoteLead");
        String referenceId = remoteLead.getReferenceId();
        String firstName = remoteLead.getFirstName();
        String lastName = remoteLead.getLastName();
        String email = remoteLead.getEmail();
        String company = remoteLead.getCompany();
        String mobilePhone = remoteLead.getMobilePhone();
        String title2 = remoteLead.getTitle();
        String phoneNumber2 = remoteLead.getPhoneNumber();
        Date createdAt = remoteLead.getCreatedAt();
        Date updatedAt = remoteLead.getUpdatedAt();
        EntryType entryType = remoteLead.getEntryType();
        Float rating = remoteLead.getRating();
        String notes = remoteLead.getNotes();
        long j = 0;
        long localLastUpdated = lead != null ? lead.getLocalLastUpdated() : 0L;
        if (lead != null) {
            j = lead.getLocalLastPushed();
        }
        long localLastPushed = j;
        String remoteId = remoteLead.getRemoteId();
        String encryptedReferenceId = remoteLead.getEncryptedReferenceId();
        // The server's encrypted reference id is preferred. Otherwise the plain reference id is
        // hashed locally, and the result is null when neither is present.
        String hash = encryptedReferenceId == null ? referenceId != null ? encryptionUtils.hash(referenceId) : null : encryptedReferenceId;
        String deviceCode = remoteLead.getDeviceCode();
        String deviceName = remoteLead.getDeviceName();
        String cqqRespondent = remoteLead.getCqqRespondent();
        int unmatchedCount = remoteLead.getUnmatchedCount();
        String thumbnailUrl = lead != null ? lead.getThumbnailUrl() : null;
        String sourceCode = remoteLead.getSourceCode();
        String sourceName = remoteLead.getSourceName();
        boolean isQualified = remoteLead.isQualified();
        String appointmentId = remoteLead.getAppointmentId();
        BadgeCall.Badge badge = remoteLead.getBadge();
        // The badge is stored as JSON text, or null when absent.
        String badgeToJson = badge != null ? BadgeCall.badgeToJson(badge) : null;
        String veltazoRequests = remoteLead.getLiteratureRequests();
        String scannedBadgeText = remoteLead.getScannedBadgeText();
        String homePhone = remoteLead.getHomePhone();
        Address businessAddress = remoteLead.getBusinessAddress();
        Address homeAddress = remoteLead.getHomeAddress();
        boolean isBusinessCard = remoteLead.isBusinessCard();
        String appointmentId2 = remoteLead.getAppointmentId();
        ApiResponse attachmentsResponse = remoteLead.getAttachmentsResponse();
        String body = attachmentsResponse != null ? attachmentsResponse.getBody() : null;
        ApiResponse veltazoRequestsResponse = remoteLead.getVeltazoRequestsResponse();
        // When either the response or its body is missing, the decoded list stays null rather than
        // empty.
        if (veltazoRequestsResponse == null || (response = veltazoRequestsResponse.getBody()) == null) {
            list = null;
        } else {
            list = LiteratureRequestListCodec.decode(response);
        }
        boolean isDeleted = remoteLead.isDeleted();
        boolean isSynced = remoteLead.isSynced();
        // The search columns hold normalized copies of the raw fields (ASCII, marks removed,
        // upper-cased), while the raw values above are stored unchanged.
        String email2 = remoteLead.getEmail();
        if (email2 != null) {
            emailAddress = SearchQueriesKt.normalizeForSearch(email2);
        } else {
            emailAddress = null;
        }
        String company2 = remoteLead.getCompany();
        if (company2 != null) {
            companyAddress = SearchQueriesKt.normalizeForSearch(company2);
        } else {
            companyAddress = null;
        }
        String title3 = remoteLead.getTitle();
        if (title3 != null) {
            title = SearchQueriesKt.normalizeForSearch(title3);
        } else {
            title = null;
        }
        String phoneNumber3 = remoteLead.getPhoneNumber();
        if (phoneNumber3 != null) {
            phoneNumber = SearchQueriesKt.normalizeForSearch(phoneNumber3);
        } else {
            phoneNumber = null;
        }
        Address homeAddress2 = remoteLead.getHomeAddress();
        // A home address value is normalized only when both the address and that field are
        // present. The business address gets no search copies.
        if (homeAddress2 != null && (addressLine1 = homeAddress2.getAddressLine1()) != null) {
            addressLine1 = SearchQueriesKt.normalizeForSearch(addressLine1);
        } else {
            addressLine1 = null;
        }
        Address homeAddress3 = remoteLead.getHomeAddress();
        if (homeAddress3 != null && (locality = homeAddress3.getCity()) != null) {
            locality = SearchQueriesKt.normalizeForSearch(locality);
        } else {
            locality = null;
        }
        Address homeAddress4 = remoteLead.getHomeAddress();
        if (homeAddress4 != null && (postalCode = homeAddress4.getPostalCode()) != null) {
            postalCode = SearchQueriesKt.normalizeForSearch(postalCode);
        } else {
            postalCode = null;
        }
        // Arguments are positional and must match the Lead constructor order exactly. Many
        // neighbours share a type, so a shifted argument still compiles but lands in the wrong
        // field. appointmentId is passed twice. The null and trailing literal arguments are fixed
        // values that do not come from remoteLead.
        return new Lead(firstName, lastName, email, company, mobilePhone, null, title2, phoneNumber2, createdAt, updatedAt, entryType, rating, notes, localLastUpdated, localLastPushed, remoteId, hash, referenceId, deviceCode, deviceName, cqqRespondent, unmatchedCount, thumbnailUrl, sourceCode, sourceName, isQualified, appointmentId, badgeToJson, veltazoRequests, scannedBadgeText, homePhone, businessAddress, homeAddress, isBusinessCard, appointmentId2, body, list, isDeleted, isSynced, emailAddress, companyAddress, title, phoneNumber, addressLine1, locality, postalCode, null, null, 0, 49152, null);
    }
}
