/*
 * Shows a qualifier fragment for the lead passed in LeadFieldsFragment.PARAM_LEAD and closes with
 * a result for the caller, which LeadActivity receives as request 12. The fragment comes
 * asynchronously from the controller's getBusinessCardStore. Every exit path sets a result, calls
 * finish, and slides the screen out downward.
 */
package com.zenlavo.zenrazo.ui.leads

import javax.inject.Inject
import android.os.Bundle
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.lead.EntryType
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl
import app.zenrazo.core.BaseLeadActivity
import app.zenrazo.core.OverlayCallbacks
import app.model2.Lead
import data.buildQualifyMessage
import dagger.android.AndroidInjection
import java.util.Date

class LeadLCQWrapperActivity : BaseLeadActivity(), OverlayCallbacks {

    @Inject
    lateinit var ptLeadsController: LeadControllerImpl

    /**
     * Both branches cancel, except when a scanListener exists and its proceed() returns false; the
     * screen then stays open.
     */
    override fun setInteractive(interactive: Boolean) {
        if (interactive) {
            finishWithCancel();
        } else {
            val action = scanListener
            if (action == null || action.proceed()) {
                finishWithCancel()
            } else {
                //Do Nothing
            }
        }
    }

    override fun onBackPressed() {
        val handler = this.pendingCallback
        if (handler != null) {
            handler.handleBackPress()
        } else {
            finishWithCancel()
        }
    }

    fun finishWithCancel() {
        setResult(RESULT_CANCELED)
        finish()
        overridePendingTransition(0, R.anim.exit_bottom)
    }

    /**
     * enabled true gives RESULT_CANCELED and false gives RESULT_OK; either way the activity
     * closes.
     */
    override fun setEnabled(enabled: Boolean) {
        setResult(if (enabled) RESULT_CANCELED else RESULT_OK)
        finish()
        overridePendingTransition(0, R.anim.exit_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_coordinator_layout)
        val args = intent.extras
        // Without the extra, a new manual lead stamped with the current time is used.
        val lead: Lead = args?.getParcelable("LeadFieldsFragment.PARAM_LEAD")
            ?: Lead(localCreatedAt = Date(), source = EntryType.MANUAL)

        var logEntryLabel: String
        // && binds tighter than ||, so the plain qualifyLead string is used for an unmatched lead
        // or for a business card still pending scan. Any other lead gets its built message.
        logEntryLabel = if (lead.isUnmatched || lead.isBusinessCard() && lead.isPendingScan()) {
            getString(R.string.qualifyLead)
        } else {
            lead.buildQualifyMessage(this)
        }

        // If the store is null, or the callback delivers a null fragment, nothing is placed in
        // fragmentContainer.
        ptLeadsController.getBusinessCardStore()?.let {
            it.showFragment(lead, { fragment ->
                LogMeEasy(17, "LeadsActivity launchSurvey using new LCQ Service for lead = $lead", true)
                if (fragment != null) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragmentContainer, fragment)
                        .commit()
                }
            }, logEntryLabel)
        }
    }

    companion object
}
