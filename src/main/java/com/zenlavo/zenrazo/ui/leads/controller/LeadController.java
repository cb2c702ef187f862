/*
 * Covers starting sync and saving or finding leads. saveLeadAsync delivers its result through a
 * callback instead of returning it.
 */
package com.zenlavo.zenrazo.ui.leads.controller;

import android.content.Context;

import app.model2.Lead;
import app.storage2.ResultCallback;

public interface LeadController {
    void startSync(Context context) throws IllegalStateException;

    void saveLeadAsync(ResultCallback<Lead> callback, Lead lead);

    Lead saveLead(Lead lead) throws IllegalStateException;

    Lead findLead(String id);
}
