/*
 * Gson model holding a map from contact stub to ContactReference and the list of booth staff
 * contact stubs.
 */
package com.zenlavo.zenrazo.backend.services.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import app.appointment.ContactReference;

public class PtMappings{

    @SerializedName("contactStubToPtInfo")
    @Expose
    private Map<String, ContactReference> mContactStubToPtInfo;


    @SerializedName("boothStaffContactStubs")
    @Expose
    private List<String> mBoothStaffContactStubs;

    /**
     * Both getters hand out the stored collection itself, and each is null when its key was absent
     * from the JSON.
     */
    public List<String> getBoothStaffContactStubs() {
        return mBoothStaffContactStubs;
    }

    public Map<String, ContactReference> getContactStubToPtInfo() {
        return mContactStubToPtInfo;
    }
}
