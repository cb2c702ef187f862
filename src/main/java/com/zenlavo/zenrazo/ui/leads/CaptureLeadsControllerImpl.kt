/*
 * Adapts session preferences, stores and services to the LeadSearchPresenter interface, and parses
 * scanned badge data. Most presenter methods read or write one preference flag, so results outlast
 * this object and some setter and getter pairs affect each other. Badge parsing needs a badge
 * configuration and then a ready manager. When the manager is not ready, the access token is
 * fetched on the IO scope, and initialization and parsing go on on the main thread. Call destroy
 * to cancel that scope.
 */
package com.zenlavo.zenrazo.ui.leads

import android.content.Context
import callbacks.BadgeCallback
import callbacks.InitCallback
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.nucleus.lcquestions.LCQuestionsManager
import app.zenrazo.core.SessionController
import app.data.dao.LeadAppointment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.fendevio.CalroNiaManagerImpl
import app.model2.Lead
import app.lead.ui.LeadSearchPresenter
import app.storage2.ResultCallback
import errors.SurveyException
import survey.lead.LcqController

/**
 * CaptureLeadsController is a controller for the zenrazo module targeting the lead events.
 */
class CaptureLeadsControllerImpl(context: Context) : SessionController(context),
    LeadSearchPresenter {
    /**
     * Runs the token lookup in submitForm. The SupervisorJob keeps one failed child from
     * cancelling the others, and destroy cancels the whole scope.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun findLead(localId: String): Lead {
        // The !! throws NullPointerException when no lead has this local id.
        return getLeadsController().findLead(localId)!!
    }

    override fun destroy() {
        scope.cancel()
    }

    /**
     * Returns the negation of the flag that setLoadingVisible writes, so setLoadingVisible(true)
     * makes this return false.
     */
    override fun isEmpty(): Boolean = !getGathererPrefs().isHardwareScannerDisabled

    override fun isSyncing(): Boolean = getGathererPrefs().isBusinessCards

    override fun setRefreshing(refreshing: Boolean) {
        // Writes the flag that isSearchActive negates, so setRefreshing(true) makes isSearchActive
        // return false.
        getInputMethodPrefs().setDismissNfcSnackbar(refreshing)
    }

    override fun setLoadingVisible(visible: Boolean) {
        getGathererPrefs().setHardwareScannerDisabled(visible)
    }

    override fun reload() {
        getLeadsController().startSync(context)
    }

    override fun isSearchActive(): Boolean {
            val inputMethodPrefs = getInputMethodPrefs()
            // True only when NFC tag handling is on and its snackbar has not been dismissed.
            return (inputMethodPrefs.isHandleNfcTags
                    && !inputMethodPrefs.isDismissNfcSnackbar)
        }

    override fun getPageIndex(): Int = getGathererPrefs().scanMode

    override fun setPageIndex(pageIndex: Int) {
        getGathererPrefs().scanMode = pageIndex
    }

    override fun hasChanges(): Boolean {
        return getGathererPrefs().isUniversalLeadRetrievalEnabled
    }

    override fun isLoading(): Boolean = getGathererPrefs().isAppointmentsEnabled

    override fun canLoadMore(): Boolean {
        return getInputMethodPrefs().isHandleNfcTags
    }

    override fun getSearchModel(): LcqController = getBusinessCardStore()

    override fun searchLeads(referenceIdHash: String): List<LeadAppointment> {
        val appointmentRepository = getAppointmentRepository()
        return appointmentRepository.findByReferenceHash(referenceIdHash)
    }

    @Throws(SurveyException::class)
    override fun submitForm(rawBadgeData: String, callback: BadgeCallback) {
        LogMeEasy(1, "Request to parse a badge: $rawBadgeData", true)
        val config = getEventConfigStore().badgeConfig
        // With no badge configuration nothing can be parsed, so the callback gets an error with no
        // exception.
        if (config == null) {
            LogMeEasy(3, "The BadgeConfig is null", false)
            callback.onError(null)
        } else {
            val manager = CalroNiaManagerImpl()
            if (!manager.isReady()) {
                scope.launch {
                    // The token is read on the IO dispatcher. The null check and initialization
                    // then run on the main thread.
                    val accessToken = getAccountService().accessToken
                    withContext(Dispatchers.Main) {
                        if (accessToken == null) {
                            LogMeEasy(3, "The access token is null", false)
                            callback.onError(null)
                        }
                        accessToken?.let {
                            // Uses the token, the access code, and the event and exhibitor ids
                            // from the stored account details. The !! calls throw if those details
                            // are absent. Parsing starts only when initialization reports success.
                            manager.initialize(
                                CalroNiaApp.instance,
                                it,
                                getAccountService().accessCode,
                                getGathererPrefs().accountDetails!!.event.id,
                                getGathererPrefs().accountDetails!!.exhibitorId,
                                object : InitCallback {
                                    override fun onInitialized(lcQuestionsManager: LCQuestionsManager) {
                                        // A SurveyException from parsing is passed to the badge
                                        // callback rather than escaping the init callback.
                                        try {
                                            manager.configureBadge(config, rawBadgeData, callback)
                                        } catch (e: SurveyException) {
                                            LogMeEasy(3, "Error Parsing the Badge", false)
                                            callback.onError(e)
                                        }
                                    }

                                    override fun onError(e: SurveyException) {
                                        callback.onError(e)
                                    }
                                })
                        }
                    }
                }

            } else {
                // The manager is already ready, so parsing runs at once. A SurveyException here
                // reaches the caller, as @Throws declares.
                manager.configureBadge(config, rawBadgeData, callback)
            }
        }
    }

    override fun loadLead(dbCallback: ResultCallback<Lead?>, lead: Lead) {
        // Saves the lead asynchronously, and the outcome goes to dbCallback.
        getLeadsController().saveLeadAsync(dbCallback, lead)
    }

}
