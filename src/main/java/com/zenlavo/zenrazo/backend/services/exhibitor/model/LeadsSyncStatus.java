/*
 * Pairs a lead count with a device id; the no-argument constructor leaves them 0 and null for Gson
 * to fill.
 */
package com.zenlavo.zenrazo.backend.services.exhibitor.model;

import com.google.gson.annotations.Expose;

public class LeadsSyncStatus {

    @Expose
    public long leadCount;
    @Expose
    public String deviceId;

    public LeadsSyncStatus(long leads, String id) {
        this.leadCount = leads;
        this.deviceId = id;
    }

    public LeadsSyncStatus() {
    }
}
