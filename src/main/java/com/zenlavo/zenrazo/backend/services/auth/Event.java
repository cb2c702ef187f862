/*
 * Gson model of the event an account belongs to: its account, address parts, description, start
 * and end dates, id, location, timezone, title and type. Every field is nullable and stays null
 * when its key is absent. AccountDetails reads the account and the id through getAccountId and
 * getEventId.
 */
package com.zenlavo.zenrazo.backend.services.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Event {

    /**
     * AccountDetails.getAccountId returns this value as the account id.
     */
    @SerializedName("account")
    @Expose
    private String mAccount;

    @SerializedName("address1")
    @Expose
    private String mAddress1;

    @SerializedName("address2")
    @Expose
    private String mAddress2;

    @SerializedName("city")
    @Expose
    private String mCity;

    @SerializedName("country")
    @Expose
    private String mCountry;

    @SerializedName("description")
    @Expose
    private String mDescription;

    /**
     * Read from the end_date_timestamp key into a Date, so its JSON form must suit the Date
     * handling of the Gson instance that parses it.
     */
    @SerializedName("end_date_timestamp")
    @Expose
    private Date mEndDate;

    /**
     * AccountDetails.getEventId returns this value, and returns null when no Event is present.
     */
    @SerializedName("id")
    @Expose
    private String mId;

    @SerializedName("location")
    @Expose
    private String mLocation;

    /**
     * Parsed the same way as mEndDate, from start_date_timestamp; nothing here orders it against
     * the end date.
     */
    @SerializedName("start_date_timestamp")
    @Expose
    private Date mStartDate;

    @SerializedName("state")
    @Expose
    private String mState;

    /**
     * Kept as the raw string from the JSON; nothing here turns it into a TimeZone or applies it to
     * the dates.
     */
    @SerializedName("timezone")
    @Expose
    private String mTimezone;

    @SerializedName("title")
    @Expose
    private String mTitle;

    @SerializedName("type")
    @Expose
    private String mType;

    @SerializedName("zip")
    @Expose
    private String mZip;

    /**
     * Gson uses this no-argument constructor, which leaves every field null until the JSON or the
     * setters fill it.
     */
    public Event() {
    }

    public String getAccount() {
        return mAccount;
    }

    public String getAddress1() {
        return mAddress1;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public String getCity() {
        return mCity;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getDescription() {
        return mDescription;
    }

    public Date getEndDate() {
        return mEndDate;
    }

    public String getId() {
        return mId;
    }

    public String getLocation() {
        return mLocation;
    }

    public Date getStartDate() {
        return mStartDate;
    }

    public String getState() {
        return mState;
    }

    public String getTimezone() {
        return mTimezone;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public String getZip() {
        return mZip;
    }

    /**
     * Each setter stores its value as given, with no validation or trimming.
     */
    public void setAccount(String account) {
        this.mAccount = account;
    }

    public void setAddress1(String address1) {
        this.mAddress1 = address1;
    }

    public void setAddress2(String address2) {
        this.mAddress2 = address2;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setEndDate(Date endDate) {
        this.mEndDate = endDate;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    public void setStartDate(Date startDate) {
        this.mStartDate = startDate;
    }

    public void setState(String state) {
        this.mState = state;
    }

    public void setTimezone(String timezone) {
        this.mTimezone = timezone;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setZip(String zip) {
        this.mZip = zip;
    }

}
