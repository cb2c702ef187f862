/*
 * A Gson model whose every field carries @Expose and a SerializedName key, so a Gson set to skip
 * fields without @Expose still reads and writes all of them. The 35-argument constructor sets
 * every field except answerSetId, which neither the constructor nor any setter assigns, so it
 * holds a value only when one is read from JSON. After construction only localId, source,
 * localCreatedAt and cqqRespondent can change through setters; the rest are read through getters.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.backend.services.ulc.BadgeCall;

import java.util.Date;

import address.Address;
import api.ApiResponse;

/**
 * A lead as the server knows it: built from a local Lead for upload (LeadMappingKt.toRemoteLead,
 * written by RemoteLeadTypeAdapter) and read back from the server's lead lists, with the same keys.
 */
public class RemoteLead {

    /**
     * The server's id, fixed once set: there is no setter for it, unlike localId below.
     */
    @Expose
    @SerializedName("id")
    private String mId;

    /**
     * The only id that can be replaced after construction, through setLocalId.
     */
    @Expose
    @SerializedName("localId")
    private String mLocalId;

    @Expose
    @SerializedName("firstName")
    private String mFirstName;

    @Expose
    @SerializedName("lastName")
    private String mLastName;

    @Expose
    @SerializedName("email")
    private String mEmail;

    @Expose
    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    @Expose
    @SerializedName("title")
    private String mTitle;

    @Expose
    @SerializedName("company")
    private String mCompany;

    /**
     * Dates are kept as java.util.Date; how they look in JSON depends on the Gson instance that
     * handles this class.
     */
    @Expose
    @SerializedName("updatedAtTimestamp")
    private Date mUpdatedAtTimestamp;

    @Expose
    @SerializedName("localCreatedAt")
    private Date mLocalCreatedAt;

    @Expose
    @SerializedName("source")
    private EntryType mSource;

    /**
     * A boxed Float, so it can be null, while the primitive int and boolean fields hold 0 or false
     * instead.
     */
    @Expose
    @SerializedName("rating")
    private Float mRating;

    @Expose
    @SerializedName("notes")
    private String mNotes;

    @Expose
    @SerializedName("rawScannedBadgeText")
    private String mRawScannedBadgeText;

    /**
     * The reference id and its hash are stored separately; neither is derived from the other here.
     */
    @Expose
    @SerializedName("referenceId")
    private String mReferenceId;

    @Expose
    @SerializedName("referenceIdHash")
    private String mReferenceIdHash;

    @Expose
    @SerializedName("appointmentId")
    private String mAppointmentId;

    @Expose
    @SerializedName("deviceName")
    private String mDeviceName;

    @Expose
    @SerializedName("deviceCode")
    private String mDeviceCode;

    /**
     * Kept apart from mUnmatched below; nothing here keeps the count and the flag in step.
     */
    @Expose
    @SerializedName("unmatchedCount")
    private int mUnmatchedCount;

    @Expose
    @SerializedName("transcriptionStatus")
    private String mTranscriptionStatus;

    @Expose
    @SerializedName("transcriptionFrontFileId")
    private String mTranscriptionFrontFileId;

    @Expose
    @SerializedName("unmatched")
    private boolean mUnmatched;

    /**
     * Set either by the constructor or later through setCqqRespondent.
     */
    @Expose
    @SerializedName("cqqRespondent")
    private String mCqqRespondent;

    /**
     * A nested badge object, serialized under "badge" with the fields of BadgeCall.Badge.
     */
    @Expose
    @SerializedName("badge")
    private BadgeCall.Badge mBadge;

    @Expose
    @SerializedName("homePhone")
    private String mHomePhone;

    @Expose
    @SerializedName("workPhone")
    private String mWorkPhone;

    @Expose
    @SerializedName("mobilePhone")
    private String mMobilePhone;

    /**
     * Home and work addresses are separate Address objects, each of which can be null.
     */
    @Expose
    @SerializedName("homeAddress")
    private Address mHomeAddress;

    @Expose
    @SerializedName("workAddress")
    private Address mWorkAddress;

    @Expose
    @SerializedName("consentGiven")
    private boolean mConsentGiven;

    /**
     * The custom fields and the veltaZoRequests are both held as ApiResponse values under their
     * own keys.
     */
    @Expose
    @SerializedName("thirdPartyCustomFields")
    private ApiResponse mThirdPartyCustomFields;

    @Expose
    @SerializedName("veltaZoRequests")
    private ApiResponse mVeltaZoRequests;

    @Expose
    @SerializedName("deleted")
    private boolean mDeleted;

    @Expose
    @SerializedName("qualified")
    private boolean mQualified;

    /**
     * Listed last and left out of the constructor, so a RemoteLead built in code starts with a
     * null answer set id.
     */
    @Expose
    @SerializedName("answerSetId")
    private String mAnswerSetId;

    /**
     * Arguments are positional in field order; many neighbours share a type, so swapping firstName
     * and lastName, or deleted and qualified, still compiles.
     */
    public RemoteLead(String id, String localId, String firstName, String lastName, String email,
            String phoneNumber, String title, String company, Date updatedAtTimestamp,
            Date localCreatedAt, EntryType source, Float rating, String notes,
            String rawScannedBadgeText, String referenceId, String referenceIdHash,
            String appointmentId, String deviceName, String deviceCode, int unmatchedCount,
            String transcriptionStatus, String transcriptionFrontFileId, boolean unmatched,
            String cqqRespondent, BadgeCall.Badge badge, String homePhone, String workPhone,
            String mobilePhone, Address homeAddress, Address workAddress, boolean consentGiven,
            ApiResponse thirdPartyCustomFields, ApiResponse veltaZoRequests, boolean deleted,
            boolean qualified) {
        mId = id;
        mLocalId = localId;
        mFirstName = firstName;
        mLastName = lastName;
        mEmail = email;
        mPhoneNumber = phoneNumber;
        mTitle = title;
        mCompany = company;
        mUpdatedAtTimestamp = updatedAtTimestamp;
        mLocalCreatedAt = localCreatedAt;
        mSource = source;
        mRating = rating;
        mNotes = notes;
        mRawScannedBadgeText = rawScannedBadgeText;
        mReferenceId = referenceId;
        mReferenceIdHash = referenceIdHash;
        mAppointmentId = appointmentId;
        mDeviceName = deviceName;
        mDeviceCode = deviceCode;
        mUnmatchedCount = unmatchedCount;
        mTranscriptionStatus = transcriptionStatus;
        mTranscriptionFrontFileId = transcriptionFrontFileId;
        mUnmatched = unmatched;
        mCqqRespondent = cqqRespondent;
        mBadge = badge;
        mHomePhone = homePhone;
        mWorkPhone = workPhone;
        mMobilePhone = mobilePhone;
        mHomeAddress = homeAddress;
        mWorkAddress = workAddress;
        mConsentGiven = consentGiven;
        mThirdPartyCustomFields = thirdPartyCustomFields;
        mVeltaZoRequests = veltaZoRequests;
        mDeleted = deleted;
        // Every field is now set except mAnswerSetId.
        mQualified = qualified;
    }

    public String getId() {
        return mId;
    }

    public String getLocalId() {
        return mLocalId;
    }

    public void setLocalId(String localId) {
        mLocalId = localId;
    }

    /**
     * Like localCreatedAt below, the source can be overwritten after construction.
     */
    public void setSource(EntryType source) {
        mSource = source;
    }

    public void setLocalCreatedAt(Date localCreatedAt) {
        mLocalCreatedAt = localCreatedAt;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCompany() {
        return mCompany;
    }

    /**
     * Returns the Date object held, not a copy, so changing it changes this lead.
     */
    public Date getUpdatedAtTimestamp() {
        return mUpdatedAtTimestamp;
    }

    public Date getLocalCreatedAt() {
        return mLocalCreatedAt;
    }

    public EntryType getSource() {
        return mSource;
    }

    /**
     * May return null, so unboxing it into a float needs a check first.
     */
    public Float getRating() {
        return mRating;
    }

    public String getNotes() {
        return mNotes;
    }

    public String getRawScannedBadgeText() {
        return mRawScannedBadgeText;
    }

    public String getReferenceId() {
        return mReferenceId;
    }

    public String getReferenceIdHash() {
        return mReferenceIdHash;
    }

    public String getAppointmentId() {
        return mAppointmentId;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getDeviceCode() {
        return mDeviceCode;
    }

    public int getUnmatchedCount() {
        return mUnmatchedCount;
    }

    public String getTranscriptionStatus() {
        return mTranscriptionStatus;
    }

    public String getTranscriptionFrontFileId() {
        return mTranscriptionFrontFileId;
    }

    /**
     * Independent of getUnmatchedCount: a lead can report a count above zero with this false, or
     * the reverse.
     */
    public boolean isUnmatched() {
        return mUnmatched;
    }

    public String getCqqRespondent() {
        return mCqqRespondent;
    }

    /** The survey answers, when they were fetched apart from the lead (see getAnswerSetId). */
    public void setCqqRespondent(String cqqRespondent) {
        mCqqRespondent = cqqRespondent;
    }

    /** The answer set of the lead's survey answers on the survey service. */
    public String getAnswerSetId() {
        return mAnswerSetId;
    }

    /**
     * Returns the held badge object itself, so edits through it change this lead.
     */
    public BadgeCall.Badge getBadge() {
        return mBadge;
    }

    public String getHomePhone() {
        return mHomePhone;
    }

    public String getWorkPhone() {
        return mWorkPhone;
    }

    public String getMobilePhone() {
        return mMobilePhone;
    }

    public Address getHomeAddress() {
        return mHomeAddress;
    }

    public Address getWorkAddress() {
        return mWorkAddress;
    }

    /**
     * A primitive boolean, so it cannot be null and reads false whenever consent was not given.
     */
    public boolean isConsentGiven() {
        return mConsentGiven;
    }

    public ApiResponse getThirdPartyCustomFields() {
        return mThirdPartyCustomFields;
    }

    public ApiResponse getVeltaZoRequests() {
        return mVeltaZoRequests;
    }

    /**
     * Like isQualified below, a plain stored flag; this class applies no rule to it.
     */
    public boolean isDeleted() {
        return mDeleted;
    }

    public boolean isQualified() {
        return mQualified;
    }
}
