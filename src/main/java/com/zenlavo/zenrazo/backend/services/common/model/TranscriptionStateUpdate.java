/*
 * Bundles the two lead lists from one transcription check, successes and failures, and reports
 * whether either list holds anything.
 */
package com.zenlavo.zenrazo.backend.services.common.model;

import model.RemoteLead;

import java.util.List;

/**
 * An object that contains the latest transcription state information
 * as lists of successful and failed leads.
 */
public class TranscriptionStateUpdate {

    private final List<RemoteLead> mFailedLeads;
    private final List<RemoteLead> mSuccessLeads;

    /**
     * The successful leads come first in the argument order, even though the failed list is
     * assigned first.
     */
    public TranscriptionStateUpdate(List<RemoteLead> successfulLeads,
                                    List<RemoteLead> failedLeads) {

        mFailedLeads  = failedLeads;
        mSuccessLeads = successfulLeads;
    }

    public List<RemoteLead>getFailedLeads() {
        return mFailedLeads;
    }

    public List<RemoteLead>getSuccessLeads() {
        return mSuccessLeads;
    }

    /**
     * Both lists must be non-null. For example, 0 successes and 2 failures gives true here and
     * also in hasFailedChangesInStates.
     */
    public boolean hasAnyChangesInStates() {
        return mFailedLeads.size() + mSuccessLeads.size() > 0;
    }

    public boolean hasFailedChangesInStates() {
        return mFailedLeads.size() > 0;
    }
}
