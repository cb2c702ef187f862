package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer to a bulk lead upload: the leads the server saved (with their server ids and update
 * times) and the ones it refused.
 */
public class LeadBulkResult {
    @Expose
    @SerializedName("leads")
    private List<RemoteLead> mLeads;

    @Expose
    @SerializedName("failures")
    private List<LeadUpdateFailure> mFailures;

    public List<RemoteLead> getLeads() {
        return mLeads;
    }
}
