/*
 * Gson model of an event's restricted ticket fields, with custom field names and profile field
 * names in separate lists that setters can also replace.
 */
package com.zenlavo.zenrazo.backend.services.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Two lists of restricted ticket fields: one list for custom fields
 * and another for profile fields.
 */
public class RestrictedTicketFields {

    @Expose
    @SerializedName("customFields")
    private List<String> mCustomFields;

    @Expose
    @SerializedName("profileFields")
    private List<String> mProfileFields;

    public List<String> getCustomFields() {
        return mCustomFields;
    }

    public List<String> getProfileFields() {
        return mProfileFields;
    }

    /**
     * Builds a new HashSet on every call, so duplicate names collapse and changes to the set do
     * not affect the list. The profile list must be non-null, because new HashSet<>(null) throws
     * NullPointerException.
     */
    public Set<String> getProfileFieldsSet() {
        return new HashSet<>(mProfileFields);
    }

    public void setCustomFields(List<String> customFields) {
        mCustomFields = customFields;
    }

    public void setProfileFields(List<String> profileFields) {
        mProfileFields = profileFields;
    }
}
