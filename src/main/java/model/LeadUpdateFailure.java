package model;

/**
 * One lead the server refused in a bulk upload, with the reason. Built by
 * LeadUpdateFailureTypeAdapter.
 */
public class LeadUpdateFailure {
    private LeadErrorInfo mError;
    private RemoteLead mLead;

    public void setError(LeadErrorInfo error) {
        mError = error;
    }

    public void setLead(RemoteLead lead) {
        mLead = lead;
    }
}
