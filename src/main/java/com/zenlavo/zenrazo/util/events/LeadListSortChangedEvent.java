/*
 * Carries the lead sort order chosen for a list, fixed at construction.
 */
package com.zenlavo.zenrazo.util.events;

import com.zenlavo.zenrazo.ui.leads.LeadSortOrder;

public final class LeadListSortChangedEvent {

    private final LeadSortOrder sortOption;

    public LeadListSortChangedEvent(LeadSortOrder sortOption) {
        this.sortOption = sortOption;
    }

    public final LeadSortOrder getSortOption() {
        return sortOption;
    }

}
