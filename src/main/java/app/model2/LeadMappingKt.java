/*
 * Converts leads between the app model, Parcel input, and remote and scan payloads, and derives
 * display strings and completeness checks from a Lead. The Parcel readers each pull one value and
 * turn absent markers into null, so callers must invoke them in the same order the values were
 * written. The from* factories each build a new Lead with a fresh random UUID, a creation time of
 * now and a fixed or given entry type, turning empty source strings into null. toRemoteLead goes
 * the other way, copying fields and encoding attachments, custom fields and badge for sending. The
 * name and check helpers only read a Lead and change nothing.
 */
package app.model2;

import android.content.Context;
import android.os.Parcel;

import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.ExhibitorRequiredLeadFields;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.backend.services.ulc.BadgeCall;
import com.zenlavo.zenrazo.backend.services.ulc.Registrant;

import app.data.dao.AppointmentDetailGuest;
import address.Address;
import codec.AddressCodec;
import codec.LiteratureRequestListCodec;
import model.Attachment;
import model.RemoteLead;
import api.ApiResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class LeadMappingKt {
    /**
     * Gives the same result as readDate and consumes exactly one long from the parcel.
     */
    public static final Date readOptionalDate(Parcel parcel) {
        return LeadMappingKt.readDate(parcel);
    }

    // Non-positive values mean "no date"
    public static final Date readDate(Parcel parcel) {
        long raw = parcel.readLong();
        // For example, a stored 1500 becomes a Date 1.5 seconds after the epoch, while 0 or -1
        // becomes null.
        Long value = raw > 0L ? Long.valueOf(raw) : null;
        return (value == null) ? null : new Date(value.longValue());
    }

    /**
     * Gives the same result as readSourceOrdinal: one int is consumed and looked up with
     * EntryType.fromCode.
     */
    public static final EntryType readSource(Parcel parcel) {
        return LeadMappingKt.readSourceOrdinal(parcel);
    }

    public static final EntryType readSourceOrdinal(Parcel parcel) {
        return EntryType.fromCode(parcel.readInt());
    }

    /**
     * Gives the same result as readAddressString and consumes one string from the parcel.
     */
    public static final Address readAddress(Parcel parcel) {
        return LeadMappingKt.readAddressString(parcel);
    }

    public static final Address readAddressString(Parcel parcel) {
        String addrStr = parcel.readString();
        // A null string yields a null Address without calling the codec. Any other string goes to
        // AddressCodec.decode.
        return (addrStr == null) ? null : AddressCodec.decode(addrStr);
    }

    public static final ArrayList<Attachment> readDataFieldList(Parcel parcel) {
        return LeadMappingKt.readFieldListString(parcel);
    }

    /**
     * A null string yields a null list, not an empty one, so callers must handle null as well as
     * an empty list.
     */
    public static final ArrayList<Attachment> readFieldListString(Parcel parcel) {
        String customValuesListAsStr = parcel.readString();
        return (customValuesListAsStr == null) ? null : LiteratureRequestListCodec.decode(customValuesListAsStr);
    }

    /**
     * Copies the lead's fields into RemoteLead by position, so the argument order must match
     * RemoteLead's constructor exactly. Swapping two arguments of the same type, such as two
     * String fields, would still compile and silently misplace data.
     */
    public static final RemoteLead toRemoteLead(Lead lead) {
        Intrinsics.checkNotNullParameter(lead, "<this>");
        String remoteId = lead.getRemoteId();
        String localId = lead.getLocalId();
        String firstName = lead.getFirstName();
        String lastName = lead.getLastName();
        String email = lead.getEmail();
        String title = lead.getTitle();
        String company = lead.getCompany();
        Date updatedAt = lead.getUpdatedAt();
        Date createdAt = lead.getLocalCreatedAt();
        EntryType source = lead.getSource();
        Float rating = lead.getRating();
        String notes = lead.getNotes();
        String rawScannedBarcode = lead.getRawScannedBadgeText();
        String referenceId = lead.getReferenceId();
        String referenceIdHash = lead.getReferenceIdHash();
        String appointmentId = lead.getAppointmentId();
        String deviceName = lead.getDeviceName();
        String deviceCode = lead.getDeviceCode();
        int unmatchedCount = lead.getUnmatchedCount();
        String transcriptionStatus = lead.getTranscriptionStatus();
        String transcriptionFrontFileId = lead.getTranscriptionFrontFileId();
        boolean isUnmatched = lead.isUnmatched();
        String cqqRespondent = lead.getCqqRespondent();
        String homePhone = lead.getHomePhone();
        String workPhone = lead.getWorkPhone();
        String mobilePhone = lead.getMobilePhone();
        Address homeAddress = lead.getHomeAddress();
        Address workAddress = lead.getWorkAddress();
        boolean consentGiven = lead.isConsentGiven();
        // The third-party custom fields are wrapped as they are in an ApiResponse.
        ApiResponse apiResponse = new ApiResponse(lead.getThirdPartyCustomFields());
        ArrayList<Attachment> veltaZoRequests = lead.getVeltaZoRequests();
        // The attachment list is encoded to a string with the same codec that readFieldListString
        // decodes with. A null list wraps null rather than an encoded empty list.
        ApiResponse apiResponse2 = new ApiResponse(veltaZoRequests != null ? LiteratureRequestListCodec.encode(veltaZoRequests) : null);
        boolean isDeleted = lead.isDeleted();
        boolean isQualified = lead.isQualified();
        // The sixth argument is always null. The badge, which the lead stores as JSON, is rebuilt
        // into an object with BadgeCall.badgeFromJson.
        return new RemoteLead(remoteId, localId, firstName, lastName, email, null, title, company, updatedAt, createdAt, source, rating, notes, rawScannedBarcode, referenceId, referenceIdHash, appointmentId, deviceName, deviceCode, unmatchedCount, transcriptionStatus, transcriptionFrontFileId, isUnmatched, cqqRespondent, BadgeCall.badgeFromJson(lead.getBadge()), homePhone, workPhone, mobilePhone, homeAddress, workAddress, consentGiven, apiResponse, apiResponse2, isDeleted, isQualified);
    }

    /**
     * Each text field that is null or empty becomes null, so later checks such as isIncomplete
     * treat "" and a missing value alike. Addresses are copied without this normalization.
     */
    public static final Lead fromBadgeCall(BadgeCall badgeCall) {
        Intrinsics.checkNotNullParameter(badgeCall, "<this>");
        EntryType source = EntryType.ULC_SCANNED;
        String firstName = badgeCall.getFirstName();
        String firstName2 = (firstName == null || firstName.length() == 0) ? null : badgeCall.getFirstName();
        String lastName = badgeCall.getLastName();
        String lastName2 = (lastName == null || lastName.length() == 0) ? null : badgeCall.getLastName();
        String title = badgeCall.getTitle();
        String title2 = (title == null || title.length() == 0) ? null : badgeCall.getTitle();
        String email = badgeCall.getEmail();
        String email2 = (email == null || email.length() == 0) ? null : badgeCall.getEmail();
        String company = badgeCall.getCompany();
        String company2 = (company == null || company.length() == 0) ? null : badgeCall.getCompany();
        String phone = badgeCall.getPhoneNumber();
        String phone2 = (phone == null || phone.length() == 0) ? null : badgeCall.getPhoneNumber();
        String homePhone = badgeCall.getHomePhone();
        String homePhone2 = (homePhone == null || homePhone.length() == 0) ? null : badgeCall.getHomePhone();
        String workPhone = badgeCall.getWorkPhone();
        String workPhone2 = (workPhone == null || workPhone.length() == 0) ? null : badgeCall.getWorkPhone();
        String mobilePhone = badgeCall.getMobilePhone();
        String mobilePhone2 = (mobilePhone == null || mobilePhone.length() == 0) ? null : badgeCall.getMobilePhone();
        Address homeAddress = badgeCall.getHomeAddress();
        Address workAddress = badgeCall.getWorkAddress();
        // The badge is serialized to JSON and kept on the lead. An empty JSON string is stored as
        // null, like the text fields.
        String badgeJson = BadgeCall.badgeToJson(badgeCall.getBadge());
        String badgeJson2 = (badgeJson == null || badgeJson.length() == 0) ? null : badgeJson;
        // The first argument is a new random UUID string, so each call makes a distinct lead. The
        // creation date is the moment of the call, and the source is ULC_SCANNED.
        return new Lead(UUID.randomUUID().toString(), null, firstName2, lastName2, email2, phone2, title2,
                company2, new Date(), null, source, null, null, 0L, 0L, null, null, null, null, null,
                null, 0, null, null, null, false, null, badgeJson2, homePhone2, workPhone2, mobilePhone2,
                homeAddress, workAddress, true, null, null, null, false, false, null, null, null, null,
                null, null, null, null, null);
    }

    /**
     * Follows the same pattern as fromBadgeCall but stores no badge JSON. Instead, the
     * registrant's third-party custom fields are unwrapped with getValue, and a null wrapper gives
     * null.
     */
    public static final Lead fromRegistrant(Registrant registrant) {
        Intrinsics.checkNotNullParameter(registrant, "<this>");
        EntryType source = EntryType.ULC_SCANNED;
        String firstName = registrant.getFirstName();
        String firstName2 = (firstName == null || firstName.length() == 0) ? null : registrant.getFirstName();
        String lastName = registrant.getLastName();
        String lastName2 = (lastName == null || lastName.length() == 0) ? null : registrant.getLastName();
        String title = registrant.getTitle();
        String title2 = (title == null || title.length() == 0) ? null : registrant.getTitle();
        String email = registrant.getEmail();
        String email2 = (email == null || email.length() == 0) ? null : registrant.getEmail();
        String phone = registrant.getPhoneNumber();
        String phone2 = (phone == null || phone.length() == 0) ? null : registrant.getPhoneNumber();
        String company = registrant.getCompany();
        String company2 = (company == null || company.length() == 0) ? null : registrant.getCompany();
        String homePhone = registrant.getHomePhone();
        String homePhone2 = (homePhone == null || homePhone.length() == 0) ? null : registrant.getHomePhone();
        String workPhone = registrant.getWorkPhone();
        String workPhone2 = (workPhone == null || workPhone.length() == 0) ? null : registrant.getWorkPhone();
        String mobilePhone = registrant.getMobilePhone();
        String mobilePhone2 = (mobilePhone == null || mobilePhone.length() == 0) ? null : registrant.getMobilePhone();
        Address homeAddress = registrant.getHomeAddress();
        Address workAddress = registrant.getWorkAddress();
        ApiResponse thirdPartyCustomFields = registrant.getThirdPartyCustomFields();
        return new Lead(UUID.randomUUID().toString(), null, firstName2, lastName2, email2, phone2, title2,
                company2, new Date(), null, source, null, null, 0L, 0L, null, null, null, null, null,
                null, 0, null, null, null, false, null, null, homePhone2, workPhone2, mobilePhone2,
                homeAddress, workAddress, true, null,
                thirdPartyCustomFields == null ? null : thirdPartyCustomFields.getValue(), null, false,
                false, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Manual entries carry only the names, title, company, reference id hash and reference id; the
     * caller sets the appointment id. Email and phones stay null.
     */
    public static final Lead fromManualEntry(AppointmentDetailGuest appointmentDetailGuest) {
        // Each copied field goes through the same empty-to-null normalization as the scan
        // factories. For example, a guest with an empty reference id gets null there.
        Intrinsics.checkNotNullParameter(appointmentDetailGuest, "<this>");
        EntryType source = EntryType.MANUAL;
        String firstName = appointmentDetailGuest.getFirstName();
        String firstName2 = (firstName == null || firstName.length() == 0) ? null : appointmentDetailGuest.getFirstName();
        String lastName = appointmentDetailGuest.getLastName();
        String lastName2 = (lastName == null || lastName.length() == 0) ? null : appointmentDetailGuest.getLastName();
        String title = appointmentDetailGuest.getTitle();
        String title2 = (title == null || title.length() == 0) ? null : appointmentDetailGuest.getTitle();
        String company = appointmentDetailGuest.getCompany();
        String company2 = (company == null || company.length() == 0) ? null : appointmentDetailGuest.getCompany();
        String referenceIdHash = appointmentDetailGuest.getReferenceIdHash();
        String referenceIdHash2 = (referenceIdHash == null || referenceIdHash.length() == 0) ? null : appointmentDetailGuest.getReferenceIdHash();
        String referenceId = appointmentDetailGuest.getReferenceId();
        String referenceId2 = (referenceId == null || referenceId.length() == 0) ? null : appointmentDetailGuest.getReferenceId();
        return new Lead(UUID.randomUUID().toString(), null, firstName2, lastName2, null, null, title2, company2,
                new Date(), null, source, null, null, 0L, 0L, null, referenceIdHash2, referenceId2,
                null, null, null, 0, null, null, null, false, null, null, null, null, null, null, null, true,
                null, null, null, false, false, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Like the other factories, each call gets its own random UUID as the first argument.
     */
    public static final Lead fromSource(EntryType source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Only the source and a creation time of now are set. Every other field keeps its empty
        // default.
        Date createdAt = new Date();
        return new Lead(UUID.randomUUID().toString(), null, null, null, null, null, null, null, createdAt,
                null, source, null, null, 0L, 0L, null, null, null, null, null, null, 0, null, null,
                null, false, null, null, null, null, null, null, null, true, null, null, null, false,
                false, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Fills the leadFullName format resource with first and last name as its two arguments. A null
     * name is passed as "", and the result is trimmed. If the format puts a space between the
     * names, first name "Ana" with no last name yields "Ana ", which trims to "Ana". A lead with
     * neither name yields "".
     */
    public static final String getFullName(Lead lead, Context context) {
        Intrinsics.checkNotNullParameter(lead, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String string = context.getString(R.string.leadFullName);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.leadFullName)");
        String firstName = lead.getFirstName();
        if (firstName == null) {
            firstName = "";
        }
        String lastName = lead.getLastName();
        String format = String.format(string, Arrays.copyOf(new Object[]{firstName, lastName != null ? lastName : ""}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return StringsKt.trim((CharSequence) format).toString();
    }

    /**
     * The checks run in order. An unmatched lead always shows the unmatchedLead label, even if it
     * was scanned from a business card. Next, a business-card lead shows the business-card tab
     * header instead of a name. Only otherwise is the name formatted the same way as getFullName.
     */
    public static final String getDisplayName(Lead lead, Context context) {
        Intrinsics.checkNotNullParameter(lead, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        if (lead.isUnmatched()) {
            String string = context.getString(R.string.unmatchedLead);
            Intrinsics.checkNotNullExpressionValue(string, "{\n        context.getStr\u2026ring.unmatchedLead)\n    }");
            return string;
        }
        if (lead.getSource() == EntryType.BUSINESS_CARD_SCANNED) {
            String string2 = context.getString(R.string.tab_header_business_card);
            Intrinsics.checkNotNullExpressionValue(string2, "{\n        context.getStr\u2026ader_business_card)\n    }");
            return string2;
        }
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String string3 = context.getString(R.string.leadFullName);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.leadFullName)");
        String firstName = lead.getFirstName();
        if (firstName == null) {
            firstName = "";
        }
        String lastName = lead.getLastName();
        String format = String.format(string3, Arrays.copyOf(new Object[]{firstName, lastName != null ? lastName : ""}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return StringsKt.trim((CharSequence) format).toString();
    }

    /**
     * Returns true when any of first name, last name or email is null or empty, and false only
     * when all three have text. For example, first "Ana", last "Lee" and email "" give true.
     * Title, company and phones are not considered.
     */
    public static final boolean isIncomplete(Lead lead) {
        Intrinsics.checkNotNullParameter(lead, "<this>");
        String firstName = lead.getFirstName();
        if (!(firstName == null || firstName.length() == 0)) {
            String lastName = lead.getLastName();
            if (!(lastName == null || lastName.length() == 0)) {
                String email = lead.getEmail();
                if (!(email == null || email.length() == 0)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true at the first listed field that is null or empty on the lead, and false
     * otherwise. A null field list means nothing is required. A name not matched by the switch
     * leaves missing false, so it is skipped.
     */
    public static final boolean isMissingRequiredField(Lead lead, ExhibitorRequiredLeadFields exhibitorRequiredLeadFields) {
        boolean missing = false;
        Intrinsics.checkNotNullParameter(lead, "<this>");
        Intrinsics.checkNotNullParameter(exhibitorRequiredLeadFields, "exhibitorRequiredLeadFields");
        List<String> fields = exhibitorRequiredLeadFields.getFields();
        Address workAddress = lead.getWorkAddress();
        // The six work address parts are read once before the loop. A null work address makes all
        // of them null, so every listed work address field then counts as missing.
        String address1 = workAddress != null ? workAddress.getAddress1() : null;
        Address workAddress2 = lead.getWorkAddress();
        String address2 = workAddress2 != null ? workAddress2.getAddress2() : null;
        Address workAddress3 = lead.getWorkAddress();
        String country = workAddress3 != null ? workAddress3.getCountry() : null;
        Address workAddress4 = lead.getWorkAddress();
        String state = workAddress4 != null ? workAddress4.getState() : null;
        Address workAddress5 = lead.getWorkAddress();
        String city = workAddress5 != null ? workAddress5.getCity() : null;
        Address workAddress6 = lead.getWorkAddress();
        String zip = workAddress6 != null ? workAddress6.getZip() : null;
        if (fields == null) {
            return false;
        }
        Iterator<String> it = fields.iterator();
        while (true) {
            if (!it.hasNext()) {
                // Reaching the end of the list means no listed field was empty.
                missing = false;
                break;
            }
            String field = it.next();
            switch (field) {
                case "workAddress1":
                    missing = (address1 == null || address1.length() == 0) != false;
                    break;
                case "workAddress2":
                    missing = (address2 == null || address2.length() == 0) != false;
                    break;
                case "lastName":
                    missing = (lead.getLastName() == null || lead.getLastName().length() == 0) != false;
                    break;
                case "mobilePhone":
                    missing = (lead.getMobilePhone() == null || lead.getMobilePhone().length() == 0) != false;
                    break;
                case "workCity":
                    missing = (city == null || city.length() == 0) != false;
                    break;
                case "email":
                    missing = (lead.getEmail() == null || lead.getEmail().length() == 0) != false;
                    break;
                case "title":
                    missing = (lead.getTitle() == null || lead.getTitle().length() == 0) != false;
                    break;
                case "firstName":
                    missing = (lead.getFirstName() == null || lead.getFirstName().length() == 0) != false;
                    break;
                case "workCountry":
                    missing = (country == null || country.length() == 0) != false;
                    break;
                case "company":
                    missing = (lead.getCompany() == null || lead.getCompany().length() == 0) != false;
                    break;
                case "workPhone":
                    missing = (lead.getWorkPhone() == null || lead.getWorkPhone().length() == 0) != false;
                    break;
                case "workState":
                    missing = (state == null || state.length() == 0) != false;
                    break;
                case "workZip":
                    missing = (zip == null || zip.length() == 0) != false;
                    break;
                case "homePhone":
                    missing = (lead.getHomePhone() == null || lead.getHomePhone().length() == 0) != false;
                    break;
            }
            // Stopping here keeps a true result from being overwritten by a later field that is
            // present.
            if (missing) {
                break;
            }
        }
        return missing;
    }
}
