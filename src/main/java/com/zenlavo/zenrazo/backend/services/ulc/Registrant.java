/*
 * Holds a registrant's contact details under the same JSON keys the badge uses, plus a free-form
 * thirdPartyCustomFields value. fromBadgeCall builds one by reading eleven contact fields through
 * BadgeCall's getters and passing each to the matching setter. The attendee and badge ids, the raw
 * badge data and the ticket reference are not carried over, and thirdPartyCustomFields stays null
 * until set.
 */
package com.zenlavo.zenrazo.backend.services.ulc;

import address.Address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.ApiResponse;

public class Registrant {

    @Expose
    @SerializedName("firstName")
    private String mFirstName;

    @Expose
    @SerializedName("lastName")
    private String mLastName;

    @Expose
    @SerializedName("company")
    private String mCompany;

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
    @SerializedName("homePhone")
    private String mHomePhone;

    @Expose
    @SerializedName("workPhone")
    private String mWorkPhone;

    @Expose
    @SerializedName("mobilePhone")
    private String mMobilePhone;

    @Expose
    @SerializedName("homeAddress")
    private Address mHomeAddress;

    @Expose
    @SerializedName("workAddress")
    private Address mWorkAddress;

    /**
     * Not filled by fromBadgeCall, since a badge has no such field; it stays null unless set
     * separately or read from JSON.
     */
    @Expose
    @SerializedName("thirdPartyCustomFields")
    public ApiResponse mThirdPartyCustomFields;

    /*
        Returns a Registrant populated with the contact values
        of the call's badge
     */
    public static Registrant fromBadgeCall(BadgeCall badgeCall) {
        // Starts from the implicit no-argument constructor, so every field is null until set. The
        // badge call and its badge must both be non-null, because each BadgeCall getter reads
        // through the badge.
        Registrant registrant = new Registrant();

        registrant.setCompany(badgeCall.getCompany());

        registrant.setEmail(badgeCall.getEmail());

        registrant.setFirstName(badgeCall.getFirstName());

        registrant.setLastName(badgeCall.getLastName());

        registrant.setTitle(badgeCall.getTitle());

        registrant.setPhoneNumber(badgeCall.getPhoneNumber());

        registrant.setHomePhone(badgeCall.getHomePhone());

        registrant.setWorkPhone(badgeCall.getWorkPhone());

        registrant.setMobilePhone(badgeCall.getMobilePhone());

        // Both addresses are assigned by reference, so the registrant and the badge hold the same
        // Address objects and any change made to one is seen through both.
        registrant.setHomeAddress(badgeCall.getHomeAddress());

        registrant.setWorkAddress(badgeCall.getWorkAddress());

        return registrant;
    }

    public String getCompany() {
        return mCompany;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public Address getHomeAddress() {
        return mHomeAddress;
    }

    public String getHomePhone() {
        return mHomePhone;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getMobilePhone() {
        return mMobilePhone;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public ApiResponse getThirdPartyCustomFields() {
        return mThirdPartyCustomFields;
    }

    public String getTitle() {
        return mTitle;
    }

    public Address getWorkAddress() {
        return mWorkAddress;
    }

    public String getWorkPhone() {
        return mWorkPhone;
    }

    public void setCompany(String company) {
        mCompany = company;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setHomeAddress(Address homeAddress) {
        mHomeAddress = homeAddress;
    }

    public void setHomePhone(String homePhone) {
        mHomePhone = homePhone;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setMobilePhone(String mobilePhone) {
        mMobilePhone = mobilePhone;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setThirdPartyCustomFields(ApiResponse thirdPartyCustomFields) {
        mThirdPartyCustomFields = thirdPartyCustomFields;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setWorkAddress(Address workAddress) {
        mWorkAddress = workAddress;
    }

    public void setWorkPhone(String workPhone) {
        mWorkPhone = workPhone;
    }
}
