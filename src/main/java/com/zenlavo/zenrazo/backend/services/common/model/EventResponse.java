/*
 * Gson model of a single fetched event that maps id, location, timezone, title, type and a nested
 * RestrictedTicketFields object onto private fields. Only the restricted ticket fields can be
 * replaced after parsing, through their setter. Every other value is read-only once Gson fills it.
 */
package com.zenlavo.zenrazo.backend.services.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Json Result of Fetching an Event.
 */
public class EventResponse {

    @Expose
    @SerializedName("id")
    private String mEventId;

    @Expose
    @SerializedName("location")
    private String mLocation;

    @Expose
    @SerializedName("restrictedTicketFields")
    private RestrictedTicketFields mRestrictedTicketFields;

    /**
     * The JSON key is "timezone", while the field and its getter use the spelling mTImezone and
     * getTImezone.
     */
    @Expose
    @SerializedName("timezone")
    private String mTImezone;

    @Expose
    @SerializedName("title")
    private String mTitle;

    @Expose
    @SerializedName("type")
    private String mType;

    public String getEventId() {
        return mEventId;
    }

    public String getLocation() {
        return mLocation;
    }

    public RestrictedTicketFields getRestrictedTicketFields() {
        return mRestrictedTicketFields;
    }

    public String getTImezone() {
        return mTImezone;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public void setRestrictedTicketFields(RestrictedTicketFields restrictedTicketFields) {
        mRestrictedTicketFields = restrictedTicketFields;
    }
}
