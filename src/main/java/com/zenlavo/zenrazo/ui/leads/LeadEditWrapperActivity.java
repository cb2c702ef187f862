/*
 * Hosts the lead fields fragment and hands its outcome back to the launching screen. On first
 * creation it adds the fragment and passes along the launching intent's extras. After recreation
 * the fragment manager restores the fragment, so it is not added twice. Selecting an option
 * returns the lead as RESULT_OK under a fixed extra key. Back or setInteractive returns
 * RESULT_CANCELED. Both paths finish with the bottom exit animation.
 */
package com.zenlavo.zenrazo.ui.leads;

import android.content.Intent;
import android.os.Bundle;

import app.zenrazo.core.BaseLeadActivity;
import com.zenlavo.zenrazo.R;
import crash.reporter.CrashReporter;
import app.lead.ui.LeadFieldHandler;
import app.model2.Lead;

public final class LeadEditWrapperActivity extends BaseLeadActivity implements LeadFieldHandler {
    @Override
    public void onOptionSelected(Lead lead) {
        CrashReporter.leaveBreadcrumb("LeadEditWrapperActivity#onSaveButtonClick lead localId= " + (lead != null ? lead.getLocalId() : null));
        Intent result = new Intent();
        result.putExtra("LeadFieldsFragment.PARAM_LEAD", lead);
        setResult(RESULT_OK, result);
        finish();
        overridePendingTransition(0, R.anim.exit_bottom);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(0, R.anim.exit_bottom);
    }

    @Override
    public void setInteractive(boolean interactive) {
        // Any call, whether true or false, cancels and closes the screen.
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coordinator_layout);
        if (savedInstanceState == null) {
            LeadFieldsFragment leadFieldsFragment = LeadFieldsFragment.create(null, true, getIntent().getExtras(), false);
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, leadFieldsFragment).commit();
        }
    }
}
