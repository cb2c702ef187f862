package model;

/**
 * One lead the server refused in a bulk upload, with the reason. Built by
 * LeadUpdateFailureTypeAdapter.
 */
public class LeadUpdateFailure {
    private ErrorInfo2 mError;
    private RemoteLead mLead;

    public void setError(ErrorInfo2 error) {
        mError = error;
    }

    public void setLead(RemoteLead lead) {
        mLead = lead;
    }
}
