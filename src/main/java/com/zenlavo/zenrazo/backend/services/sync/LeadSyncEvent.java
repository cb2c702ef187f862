package com.zenlavo.zenrazo.backend.services.sync;

import model.RemoteLead;

import java.util.List;

/**
 * Event for alerting about leads sync
 */
public class LeadSyncEvent {
    /**
     * The given list is kept as is, so later changes to it show through the event.
     */
    public LeadSyncEvent(final List<RemoteLead> leads) {
        this.leadsSynced = leads;
    }

    public final List<RemoteLead> leadsSynced;
}
