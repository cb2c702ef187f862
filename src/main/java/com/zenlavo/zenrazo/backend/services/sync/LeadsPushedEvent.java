/*
 * Carries the local ids of pushed leads, keeping the caller's set itself.
 */
package com.zenlavo.zenrazo.backend.services.sync;

import java.util.Set;

public class LeadsPushedEvent {
    public LeadsPushedEvent(final Set<String> localLeadIds) {
        this.localLeadIds = localLeadIds;
    }

    public final Set<String> localLeadIds;
}
