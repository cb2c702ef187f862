package com.zenlavo.zenrazo.ui.leads

import android.content.Context
import badge.BadgeCallback
import badge.InitCallback
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.nucleus.lcquestions.LCQuestionsManager
import core.BaseController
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
import survey.SurveyException

/**
 * CaptureLeadsController is a controller for the zenrazo module targeting the lead events.
 */
class CaptureLeadsControllerImpl(context: Context) : BaseController(context),
    LeadSearchPresenter {
    /**
     * SupervisorJob keeps one failed job from cancelling the others. destroy cancels all of them
     * at once.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun findLead(localId: String): Lead {
        // Throws NullPointerException when no lead matches localId.
        return leadController.findLead(localId)!!
    }

    override fun destroy() {
        // Any badge initialization still waiting on the access token is dropped here.
        scope.cancel()
    }

    override val isEmpty: Boolean
        get() = !settings.isHardwareScannerDisabled

    override val isSyncing: Boolean
        get() = settings.isBusinessCards

    override fun setRefreshing(refreshing: Boolean) {
        // This flag also drives isSearchActive: setRefreshing(true) makes it false.
        inputMethodPrefs.dismissNfcSnackbar = refreshing
    }

    override fun setLoadingVisible(visible: Boolean) {
        // isEmpty reads the same setting inverted, so setLoadingVisible(true) makes isEmpty false.
        settings.setHardwareScannerDisabled(visible)
    }

    override fun reload() {
        leadController.startSync(context)
    }

    override val isSearchActive: Boolean
        get() {
            val inputMethodPrefs = inputMethodPrefs
            return (inputMethodPrefs.isHandleNfcTags
                    && !inputMethodPrefs.isDismissNfcSnackbar)
        }

    override val pageIndex: Int
        get() = settings.scanMode

    override fun setPageIndex(pageIndex: Int) {
        settings.scanMode = pageIndex
    }

    override fun hasChanges(): Boolean {
        return settings.isUniversalLeadRetrievalEnabled
    }

    override val isLoading: Boolean
        get() = settings.isAppointmentsEnabled

    override fun canLoadMore(): Boolean {
        return inputMethodPrefs.isHandleNfcTags
    }

    override fun searchLeads(referenceIdHash: String): List<LeadAppointment> {
        val appointmentRepository = appointmentRepository
        return appointmentRepository.findAppointments(referenceIdHash)
    }

    @Throws(SurveyException::class)
    override fun parseBadgeAsync(rawBadgeData: String, callback: BadgeCallback) {
        LogMeEasy(1, "Request to parse a badge: $rawBadgeData", true)
        val config = badgeConfigProvider.badgeConfig
        // Without a badge config the callback gets onError with no exception, and nothing else
        // runs.
        if (config == null) {
            LogMeEasy(3, "The BadgeConfig is null", false)
            callback.onError(null)
        } else {
            // A new manager is made on each call. When it is not ready, it is initialized before
            // the badge is configured.
            val manager = CalroNiaManagerImpl()
            if (!manager.isReady()) {
                scope.launch {
                    // The token is read on the IO dispatcher, and initialize then runs on Main.
                    val accessToken = leadStore.accessToken
                    withContext(Dispatchers.Main) {
                        accessToken?.let {
                            manager.initialize(
                                CalroNiaApp.instance,
                                it,
                                leadStore.accessCode,
                                settings.accountDetails.event.id,
                                settings.accountDetails.exhibitorId,
                                object : InitCallback {
                                    override fun onInitialized(lcQuestionsManager: LCQuestionsManager) {
                                        // An exception thrown here cannot reach the caller of
                                        // parseBadgeAsync, so it is passed to callback instead.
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
                // In the ready path a SurveyException propagates straight to the caller, as
                // declared.
                manager.configureBadge(config, rawBadgeData, callback)
            }
        }
    }

    override fun loadLead(dbCallback: ResultCallback<Lead?>, lead: Lead) {
        leadController.saveLeadAsync(dbCallback, lead)
    }

}
