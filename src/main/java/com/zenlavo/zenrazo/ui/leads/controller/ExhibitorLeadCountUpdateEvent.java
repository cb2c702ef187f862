/*
 * Carries the new stored lead count after a new, consented lead is saved.
 */
package com.zenlavo.zenrazo.ui.leads.controller;

public class ExhibitorLeadCountUpdateEvent {
    public final int updatedLeadCount;

    public ExhibitorLeadCountUpdateEvent(int leadCount) {
        this.updatedLeadCount = leadCount;
    }
}
