/*
 * Carries a map from lead category to a Boolean for a filter change; the map is stored and
 * returned as passed in, not copied.
 */
package com.zenlavo.zenrazo.util.events;

import com.zenlavo.zenrazo.ui.leads.LeadCategory;

import java.util.HashMap;

public final class LeadListFilterChangedEvent {

    private final HashMap<LeadCategory, Boolean> filterValues;

    public LeadListFilterChangedEvent(HashMap<LeadCategory, Boolean> filterValues) {
        this.filterValues = filterValues;
    }

    public final HashMap<LeadCategory, Boolean> getFilterValues() {
        return filterValues;
    }
}
