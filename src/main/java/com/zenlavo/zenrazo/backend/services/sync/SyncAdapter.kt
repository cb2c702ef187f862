/*
 * Each onPerformSync call reads a scope from the extras, drives the SyncController singleton
 * through the steps that scope selects, and writes an audit item before and after through the
 * optional AuditItemRepository. The pull steps share one private preferences file of per-key
 * versions: each pull starts from its key's stored version and saves the timestamp its fetch
 * returns, and Versions.reset wipes them all. In a full sync, pending leads and business cards are
 * pushed before leads are pulled. The outcome and the scope then go out as an EndSyncEvent on the
 * default EventBus.
 */
package com.zenlavo.zenrazo.backend.services.sync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.data.repository.AuditItemRepository
import app.data.repository.SecurePreferencesRepository
import app.model2.AuditItem
import app.model2.EventType
import app.storage2.EventConfigStore
import app.storage2.GathererPrefs
import app.sync.SyncAccountConfig
import com.zenlavo.zenrazo.backend.services.common.model.IdRequestChunk
import de.greenrobot.event.EventBus
import java.util.Date

/**
 * Runs one sync through SyncController: configuration, pushes, pulls continuing from the stored
 * versions, housekeeping; then posts EndSyncEvent. The scope (extras "SyncScopeKey") narrows it:
 * 0 everything, 1 attendees and associations for a badge lookup, 2 appointments.
 */
class SyncAdapter(
    context: Context,
    autoInitialize: Boolean,
    allowParallelSyncs: Boolean = false,
    private val auditItemRepository: AuditItemRepository?,
    private val preferences: SecurePreferencesRepository
) : AbstractThreadedSyncAdapter(context, autoInitialize, allowParallelSyncs) {

    override fun onPerformSync(account: Account?, extras: Bundle?, authority: String?, provider: ContentProviderClient?, syncResult: SyncResult?) {
        // Missing extras or a missing key give 0, a full sync. A value outside 0 to 2, say 3,
        // matches none of the blocks below and still ends as SUCCESS.
        val scope = extras?.getInt("SyncScopeKey", 0) ?: 0
        val controller = SyncController.getInstance(context)
        val prefs = GathererPrefs(preferences)
        // Read before any step runs, so initialComplete tells whether the device had synced when
        // this run began.
        val initialSync = !prefs.isSynced
        var result = EndSyncEvent.Result.SUCCESS
        audit(controller, EventType.SYNC_STARTED, "scope->$scope")
        try {
            // A cancel requested before the start is raised here so it ends in the same CANCELED
            // branch as one raised inside a step.
            if (SyncService.isSyncCancelled()) {
                throw InterruptedException()
            }
            // Without account details no step runs; the result is FAILURE, but nothing is logged
            // or counted in syncResult.
            if (!controller.hasAccountDetails()) {
                result = EndSyncEvent.Result.FAILURE
            } else {
                if (scope == 0) {
                    controller.fetchDeviceConfiguration()
                    if (!SyncAccountConfig.INSTANCE.isInitialized) {
                        controller.refreshExhibitorSettings()
                    }
                    val eventConfig = EventConfigStore(context)
                    // A null answer keeps whatever restricted fields were stored before, while the
                    // badge config is stored as returned.
                    controller.fetchRestrictedTicketFields()?.let { eventConfig.setRestrictedTicketFields(it) }
                    eventConfig.setBadgeConfig(controller.fetchBadgeConfig())
                    controller.pushPendingLeads()
                    controller.pushPendingBusinessCards()
                    pull(KEY_LEADS) { since ->
                        val updated = controller.fetchUpdatedLeadValues(since)
                        // The first run passes null as since. Changed ids go out in requests of at
                        // most CHUNK, so 250 ids give 100, 100 and 50; the returned timestamp
                        // becomes the next stored version.
                        for (chunk in updated.updated.orEmpty().chunked(CHUNK)) {
                            controller.fetchAnswersAndPostSync(controller.fetchLeads(IdRequestChunk.getChunk(chunk)))
                        }
                        updated.timestamp
                    }
                }
                if (scope == 0 || scope == 1) {
                    pull(KEY_ATTENDEES) { since ->
                        val updated = controller.fetchUpdatedAttendeeValues(since)
                        updated.updated.orEmpty().chunked(CHUNK).forEach { controller.fetchAttendeesByIds(it) }
                        updated.timestamp
                    }
                    pull(KEY_ASSOCIATIONS) { since ->
                        val updated = controller.fetchUpdatedTicketValues(since)
                        updated.updated.orEmpty().chunked(CHUNK).forEach { controller.fetchBusinessCardsByIds(it) }
                        updated.timestamp
                    }
                }
                // Scope 2 always pulls appointments; a full sync does so only when the account
                // details exist and have appointmentsFeature set to true.
                if (scope == 2 || (scope == 0 && prefs.accountDetails?.appointmentsFeature == true)) {
                    // The second argument is true exactly when no appointments version is stored
                    // yet.
                    pull(KEY_APPOINTMENTS) { since -> controller.syncAppointments(since, since == null) }
                }
                if (scope == 0) {
                    controller.refreshDeviceNames()
                    controller.refreshLeadsCount()
                    // the status is reported per device name, so only once one is chosen
                    if (controller.exhibitorDeviceNamesStore.selectedDeviceName != null) {
                        controller.postLeadsSyncStatus()
                    }
                    controller.refreshPreferences()
                }
            }
        } catch (e: InterruptedException) {
            result = EndSyncEvent.Result.CANCELED
        } catch (e: Exception) {
            controller.LogMeEasy(3, "SyncAdapter#onPerformSync: sync failed", e, false)
            // With a null syncResult nothing is assigned; otherwise the counted IO exception marks
            // the run as having an error for the sync framework.
            syncResult?.stats?.numIoExceptions = (syncResult?.stats?.numIoExceptions ?: 0) + 1
            result = EndSyncEvent.Result.FAILURE
        }
        // Only SUCCESS is audited as SYNC_SUCCESS; CANCELED and FAILURE both become SYNC_FAILURE,
        // told apart by the result in the text.
        audit(controller, if (result == EndSyncEvent.Result.SUCCESS) EventType.SYNC_SUCCESS else EventType.SYNC_FAILURE, "scope->$scope,result->$result")
        val event = EndSyncEvent(result, scope)
        event.initialComplete = initialSync && result == EndSyncEvent.Result.SUCCESS && scope == 0
        EventBus.getDefault().post(event)
    }

    /** Runs one pull from the stored version and stores the version it returns. */
    private inline fun pull(key: String, fetch: (Long?) -> Long?) {
        val versions = versions(context)
        // The contains check keeps a missing version, passed on as null, apart from a stored 0;
        // the 0 default of getLong is never used.
        val since = if (versions.contains(key)) versions.getLong(key, 0L) else null
        // A null from fetch leaves the stored version as it was, so the next sync starts from the
        // same point.
        fetch(since)?.let { versions.edit().putLong(key, it).apply() }
    }

    private fun audit(controller: SyncController, type: EventType, text: String) {
        // No audit item is written while the controller has no event id, nor when no repository
        // was given.
        val eventId = controller.eventId ?: return
        auditItemRepository?.insertAuditItems(AuditItem(null, type, "\"$text\"", eventId, Date()))
    }

    /** The pull versions, kept in the "SyncAdapter" preferences across syncs. */
    object Versions {
        /** Forgets every version, so the next sync pulls everything again (logout). */
        fun reset(context: Context) {
            // Clears the whole preferences file, so all four version keys go at once.
            versions(context).edit().clear().apply()
        }
    }

    companion object {
        private const val CHUNK = 100
        private const val KEY_LEADS = "leads"
        private const val KEY_ATTENDEES = "attendees"
        private const val KEY_ASSOCIATIONS = "associations"
        private const val KEY_APPOINTMENTS = "appointments"

        /**
         * Lets Java code reach the Versions object as the static field SyncAdapter.instance.
         */
        @JvmField
        val instance = Versions

        private fun versions(context: Context) =
            context.getSharedPreferences(SyncAdapter::class.java.simpleName, Context.MODE_PRIVATE)

        /** Asks the sync framework for a sync of the current account after the delay. */
        fun requestSync(context: Context, delayMillis: Long) {
            // The delay runs on the main looper from this call, and no handle is kept to cancel
            // it.
            Handler(Looper.getMainLooper()).postDelayed({ SyncService.requestSync(context) }, delayMillis)
        }
    }
}
