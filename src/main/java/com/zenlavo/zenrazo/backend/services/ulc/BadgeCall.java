/*
 * Bundles a badge record and a client integration context into one request body, with
 * @SerializedName fixing each JSON key. Static helpers turn badge JSON into a Badge and back using
 * a default Gson, and getBadgeCall chains badgeFromJson into the constructor. The flat getters all
 * read through mBadge, so they need a non-null badge. A call built from null or empty JSON holds a
 * null badge and throws NullPointerException on its first getter.
 */
package com.zenlavo.zenrazo.backend.services.ulc;

import android.text.TextUtils;

import java.util.Arrays;

import address.Address;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import equality.EqualsHelper;

import api.ApiResponse;

public class BadgeCall {

    /**
     * Nested object under the "badge" key; stays null when the call was built from null or empty
     * JSON.
     */
    @Expose
    @SerializedName("badge")
    public Badge mBadge;

    /**
     * Stored as given and serialized under the clientIntegrationContext key; nothing in this class
     * reads it.
     */
    @Expose
    @SerializedName("clientIntegrationContext")
    public ApiResponse mClientIntegrationContext;

    public BadgeCall(Badge badge, ApiResponse clientIntegrationContext) {
        mBadge = badge;
        mClientIntegrationContext = clientIntegrationContext;
    }

    public static Badge badgeFromJson(String itemInfo) {
        if (TextUtils.isEmpty(itemInfo)) {
            return null;
        }

        Gson gson = new GsonBuilder().create();

        return gson.fromJson(itemInfo, Badge.class);
    }

    /**
     * Null in gives null out; otherwise Gson writes the badge and, by default, leaves out fields
     * whose value is null.
     */
    public static String badgeToJson(Badge _badge) {
        if (_badge == null) {
            return null;
        }

        Gson gson = new GsonBuilder().create();

        return gson.toJson(_badge);
    }

    /**
     * Does not fail on empty JSON: badgeFromJson returns null and the new call simply holds a null
     * badge.
     */
    public static BadgeCall getBadgeCall(String badgeJson, ApiResponse clientIntegrationContext) {
        Badge badge = badgeFromJson(badgeJson);

        return new BadgeCall(badge, clientIntegrationContext);
    }

    public String getAttendeeID() {
        return mBadge.mAttendeeId;
    }

    public Badge getBadge() {
        return mBadge;
    }

    public String getBadgeId() {
        return mBadge.mBadgeId;
    }

    public String getCompany() {
        return mBadge.mCompany;
    }

    public String getEmail() {
        return mBadge.mEmail;
    }

    public String getFirstName() {
        return mBadge.mFirstName;
    }

    public Address getHomeAddress() {
        return mBadge.mHomeAddress;
    }

    public String getHomePhone() {
        return mBadge.mHomePhone;
    }

    /**
     * Unlike badgeToJson there is no null check here, so Gson writes a null badge as the JSON
     * literal null rather than returning a Java null.
     */
    public String getJson() {
        Gson gson = new GsonBuilder().create();

        return gson.toJson(mBadge);
    }

    public String getLastName() {
        return mBadge.mLastName;
    }

    public String getMobilePhone() {
        return mBadge.mMobilePhone;
    }

    public String getPhoneNumber() {
        return mBadge.mPhoneNumber;
    }

    public String getRawBadgeData() {
        return mBadge.mRawBadgeData;
    }

    public String getTicketReferenceId() {
        return mBadge.mTicketReferenceId;
    }

    public String getTitle() {
        return mBadge.mTitle;
    }

    public Address getWorkAddress() {
        return mBadge.mWorkAddress;
    }

    public String getWorkPhone() {
        return mBadge.mWorkPhone;
    }

    public static class Badge {

        @Expose
        @SerializedName("attendeeId")
        public String mAttendeeId;

        @Expose
        @SerializedName("badgeId")
        public String mBadgeId;

        @Expose
        @SerializedName("company")
        public String mCompany;

        @Expose
        @SerializedName("email")
        public String mEmail;

        @Expose
        @SerializedName("firstName")
        public String mFirstName;

        @Expose
        @SerializedName("homeAddress")
        public Address mHomeAddress;

        @Expose
        @SerializedName("homePhone")
        public String mHomePhone;

        @Expose
        @SerializedName("lastName")
        public String mLastName;

        @Expose
        @SerializedName("mobilePhone")
        public String mMobilePhone;

        @Expose
        @SerializedName("phoneNumber")
        public String mPhoneNumber;

        @Expose
        @SerializedName("rawBadgeData")
        public String mRawBadgeData;

        @Expose
        @SerializedName("ticketReferenceId")
        public String mTicketReferenceId;

        @Expose
        @SerializedName("title")
        public String mTitle;

        @Expose
        @SerializedName("workAddress")
        public Address mWorkAddress;

        @Expose
        @SerializedName("workPhone")
        public String mWorkPhone;

        /**
         * Parameter order differs from field order: it starts with ticketReferenceId and
         * rawBadgeData and ends with attendeeId, so positional callers must follow this list, not
         * the field list.
         */
        public Badge(String ticketReferenceId, String rawBadgeData, String badgeId, String firstName,
                String lastName, String company, String email, String phoneNumber, String title, String homePhone,
                String workPhone, String mobilePhone, Address homeAddress, Address workAddress, String attendeeId) {
            mTicketReferenceId = ticketReferenceId;
            mRawBadgeData = rawBadgeData;
            mBadgeId = badgeId;
            mFirstName = firstName;
            mLastName = lastName;
            mCompany = company;
            mEmail = email;
            mPhoneNumber = phoneNumber;
            mTitle = title;
            mHomePhone = homePhone;
            mWorkPhone = workPhone;
            mMobilePhone = mobilePhone;
            mHomeAddress = homeAddress;
            mWorkAddress = workAddress;
            mAttendeeId = attendeeId;
        }

        @Override
        public boolean equals(Object o) {
            // Equality is handed wholly to EqualsHelper.
            return EqualsHelper.isEqual(this, o);
        }

        @Override
        public int hashCode() {
            // Hashes the thirteen String fields in a fixed order; the two Address fields are not
            // part of the hash, and Arrays.hashCode counts a null entry as 0, so unset fields are
            // fine.
            return Arrays.hashCode(new Object[] {mAttendeeId, mBadgeId, mCompany, mEmail, mFirstName, mHomePhone,
                    mLastName, mMobilePhone, mPhoneNumber, mRawBadgeData, mTicketReferenceId, mTitle, mWorkPhone});
        }
    }
}
