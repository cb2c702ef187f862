/*
 * Gson model of the account details returned by authentication: the bearer token and its expiry,
 * the event, the exhibitor's identity and scan statistics, feature flags, license expiry times and
 * the user profile. Most getters return fields as stored. getAccountId and getEventId reach into
 * the nested Event, and the appointments flag is read from and written to the features map.
 */
package com.zenlavo.zenrazo.backend.services.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AccountDetails {

    /**
     * Key in the features map that gates appointments; when the key is absent the feature counts
     * as off.
     */
    public static final String APPOINTMENTS_FEATURE = "appointments";

    @SerializedName("bearerExpiration")
    @Expose
    private Long mBearerExpiration;
    @SerializedName("confirmationCode")
    @Expose
    private String mConfirmationCode;
    @SerializedName("event")
    @Expose
    private Event mEvent;
    @SerializedName("exhibitorAttendeeId")
    @Expose
    private String mExhibitorAttendeeId;
    @SerializedName("exhibitorAttendeeStats")
    @Expose
    private ExhibitorAttendeeStats mExhibitorAttendeeStats;
    @SerializedName("exhibitorId")
    @Expose
    private String mExhibitorId;
    @SerializedName("exhibitorName")
    @Expose
    private String mExhibitorName;
    @SerializedName("exhibitorStats")
    @Expose
    private ExhibitorStats mExhibitorStats;

    /**
     * Stays null until Gson reads a features object or setFeatures is called, and
     * setAppointmentsFeature needs it to be non-null.
     */
    @SerializedName("features")
    @Expose
    private Map<String, Boolean> mFeatures;

    /**
     * A primitive with an initializer, so a missing or null key in the JSON leaves it at 0 instead
     * of null.
     */
    @SerializedName("licenseExpirationUTC")
    @Expose
    private long mLicenseExpirationUTC = 0;

    @SerializedName("licenseExpirationWarningUTC")
    @Expose
    private long mLicenseExpirationWarningUTC = 0;

    @SerializedName("profile")
    @Expose
    private Profile mProfile;
    /**
     * The token that Authenticator hands back as the auth token after a refreshed login.
     */
    @SerializedName("token")
    @Expose
    private String mToken;

    
    /**
     * Unlike getEventId, this does not check mEvent, so the event must be set first or a
     * NullPointerException follows.
     */
    public String getAccountId() {
        return mEvent.getAccount();
    }

    public boolean getAppointmentsFeature() {
        // A missing map or a map without the appointments key gives false. A key that is present
        // must map to true or false, because the Boolean is unboxed on return.
        if (mFeatures != null && mFeatures.containsKey(AccountDetails.APPOINTMENTS_FEATURE)) {
            // this specific feature must be explicitly enabled
            return mFeatures.get(AccountDetails.APPOINTMENTS_FEATURE);
        }
        return false;
    }

    /**
     * When the provided token expires.
     * Nullable
     */
    public Long getBearerExpiration() {
        return mBearerExpiration;
    }

    public String getConfirmationCode() {
        return mConfirmationCode;
    }

    /**
     * Event-specific information
     */
    public Event getEvent() {
        return mEvent;
    }

    /**
     * Unique id
     */
    public String getEventId() {
        // Returns null when no event was parsed or set, for example when the response carried no
        // event object.
        if(mEvent!=null){
             return mEvent.getId();
        }
        else{
            return null;
        }
    }

    /**
     * Unique id
     */
    public String getExhibitorAttendeeId() {
        return mExhibitorAttendeeId;
    }

    /**
     * Attendee-specific scan/entry list stats
     */
    public ExhibitorAttendeeStats getExhibitorAttendeeStats() {
        return mExhibitorAttendeeStats;
    }

    /**
     * Unique id
     */
    public String getExhibitorId() {
        return mExhibitorId;
    }

    /**
     * The display name
     */
    public String getExhibitorName() {
        return mExhibitorName;
    }

    /**
     * Exhibitor-specific scan/entry list stats
     */
    public ExhibitorStats getExhibitorStats() {
        return mExhibitorStats;
    }

    /**
     * When the current exhibitor's license expires
     * Default 0
     */
    public long getLicenseExpirationUTC() {
        // A zero here can mean the JSON lacked the key as well as an explicit 0.
        return mLicenseExpirationUTC;
    }

    /**
     * @see #getLicenseExpirationUTC()
     */
    public long getLicenseExpirationWarningUTC() {
        return mLicenseExpirationWarningUTC;
    }

    /**
     * User-specific information
     */
    public Profile getProfile() {
        return mProfile;
    }

    public String getToken() {
        return mToken;
    }

    public void setAppointmentsFeature(boolean value) {
        // Writes into the map object held in mFeatures, so whoever passed that map to setFeatures
        // sees the change. mFeatures must be non-null and modifiable.
        mFeatures.put(AccountDetails.APPOINTMENTS_FEATURE, value);
    }

    /**
     * When the provided token expires.
     * Nullable
     */
    public void setBearerExpiration(Long bearerExpiration) {
        this.mBearerExpiration = bearerExpiration;
    }

    public void setConfirmationCode(String confirmationCode) {
        this.mConfirmationCode = confirmationCode;
    }

    /**
     * Event-specific information
     */
    public void setEvent(Event event) {
        this.mEvent = event;
    }

    /**
     * Unique id
     */
    public void setExhibitorAttendeeId(String exhibitorAttendeeId) {
        this.mExhibitorAttendeeId = exhibitorAttendeeId;
    }

    /**
     * Attendee-specific scan/entry list stats
     */
    public void setExhibitorAttendeeStats(ExhibitorAttendeeStats exhibitorAttendeeStats) {
        this.mExhibitorAttendeeStats = exhibitorAttendeeStats;
    }

    /**
     * Unique id
     */
    public void setExhibitorId(String exhibitorId) {
        this.mExhibitorId = exhibitorId;
    }

    /**
     * The display name
     */
    public void setExhibitorName(String exhibitorName) {
        this.mExhibitorName = exhibitorName;
    }

    /**
     * Exhibitor-specific scan/entry list stats
     */
    public void setExhibitorStats(ExhibitorStats exhibitorStats) {
        this.mExhibitorStats = exhibitorStats;
    }

    /**
     * Keeps the caller's map rather than a copy.
     */
    public void setFeatures(Map<String, Boolean> features) {
        this.mFeatures = features;
    }

    /**
     * When the current exhibitor's license expires
     */
    public void setLicenseExpirationUTC(long mLicenseExpirationUTC) {
        this.mLicenseExpirationUTC = mLicenseExpirationUTC;
    }

    public void setLicenseExpirationWarningUTC(long mLicenseExpirationWarningUTC) {
        this.mLicenseExpirationWarningUTC = mLicenseExpirationWarningUTC;
    }

    /**
     * User-specific information
     */
    public void setProfile(Profile profile) {
        this.mProfile = profile;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

}
