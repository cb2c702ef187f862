/*
 * Backs the logout screen with LiveData for account names, lead counts, sync progress and offline
 * state. The instance registers itself with the EventBus on creation and unregisters in onCleared,
 * and the bus calls the onEventMainThread handlers on the main thread. Each handled event calls
 * updateLeadCounts, which reads counts from the repository on a background dispatcher, publishes
 * them on the main thread and then runs an optional follow-up. resetLeadCounts zeroes the counts
 * and fills the names from the stored account details.
 */
package app.logout

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.DashboardFacade
import app.storage2.GathererPrefs
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.sync.EndSyncEvent
import com.zenlavo.zenrazo.ui.leads.controller.ExhibitorLeadCountUpdateEvent
import com.zenlavo.zenrazo.util.events.NetworkChangeEvent
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogOutViewModel(
    private val repository: DashboardFacade,
    private val eventBus: EventBus,
    private val accountInfoDao: GathererPrefs,
) : AndroidViewModel(CalroNiaApp.getInstance())
{
    val exhibitorName = MutableLiveData<String>()

    val leadGathererName = MutableLiveData<String>()

    val scannedLeadCount = MutableLiveData<Int>()

    val pendingLeadCount = MutableLiveData<Int?>()

    val capturedLeadCount = MutableLiveData<Int?>()

    val isSyncInProgress = MutableLiveData<Boolean>()

    val exhibitorLeadCount = MutableLiveData<Int>()

    val isLoading = MutableLiveData<Boolean>()
    val isOffline = MutableLiveData<Boolean>()

    // The logout sync screen's state: 0 not started, 1 syncing, 2 still syncing after 5 s, 3 done
    val logoutSyncState = MutableLiveData(0)

    init {
        registerEventBus()
    }

    override fun onCleared() {
        super.onCleared()
        unregisterEventBus()
    }

    fun onEventMainThread(event: ExhibitorLeadCountUpdateEvent) {
        // The isLoggable check means the message string is only built when debug logging is
        // enabled for this tag.
        if (Log.isLoggable("CalroNia", Log.DEBUG)) {
            Log.d(
                "CalroNia",
                "Received exhibitor lead count update event=${event.updatedLeadCount}",
            )
        }
        updateLeadCounts()
    }

    private fun registerEventBus() {
        // The check keeps register from being called twice for the same instance.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    fun resetLeadCounts() {
        // setValue must run on the main thread, so callers must call resetLeadCounts from it.
        scannedLeadCount.setValue(0)
        pendingLeadCount.setValue(0)
        capturedLeadCount.setValue(0)
        isLoading.setValue(false)
        exhibitorLeadCount.setValue(0)

        // The account details or profile may be null; then nulls are passed as the format
        // arguments.
        val accountDetails = accountInfoDao.getAccountDetails()
        leadGathererName.setValue(
            getApplication<CalroNiaApp>().getString(
                R.string.eventReviewLeadGathererName,
                accountDetails?.profile?.firstName,
                accountDetails?.profile?.lastName,
            ),
        )
        exhibitorName.setValue(accountDetails?.exhibitorName)
        isOffline.setValue(false)
    }

    private fun unregisterEventBus() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    // Reads the counts off the main thread, then publishes them on the main thread.
    @SuppressLint("CheckResult")
    fun updateLeadCounts(onComplete: Runnable? = null) {
        // viewModelScope cancels this work when the ViewModel is cleared, so neither the counts
        // nor onComplete are published after that.
        viewModelScope.launch(Dispatchers.Default) {
            val counts = repository.consentedLeadsCount()
            withContext(Dispatchers.Main) {
                // The counts map to differently named fields: captured takes the unsynced count,
                // pending the consented count, scanned the exhibitor count.
                capturedLeadCount.setValue(counts.unSyncedLeadCount)
                pendingLeadCount.setValue(counts.consentedLeadsCount)
                scannedLeadCount.setValue(counts.exhibitorLeadCount)
                // onComplete runs after the counts are set and on the main thread, so it may call
                // setValue.
                onComplete?.run()
            }
        }
    }

    fun onEventMainThread(event: EndSyncEvent) {
        if (Log.isLoggable("CalroNia", Log.DEBUG)) {
            Log.d(
                "CalroNia",
                "Received EndSyncEvent: initialComplete=${event.initialComplete} SyncScope=${event.syncScope} Result=${event.result}",
            )
        }
        // The sync flag is cleared only after the refreshed counts are published.
        updateLeadCounts(Runnable { clearSyncInProgress() })
    }

    fun onEventMainThread(event: NetworkChangeEvent) {
        if (Log.isLoggable("CalroNia", Log.DEBUG)) {
            Log.d(
                "CalroNia",
                "Received NetworkChangeEvent: event=$event",
            )
        }
        updateLeadCounts(Runnable { updateNetworkState(event) })
    }

    private fun clearSyncInProgress() {
        isSyncInProgress.setValue(false)
    }

    private fun updateNetworkState(event: NetworkChangeEvent) {
        // An event type of 0 sets offline; any other type sets online. Either way the sync flag is
        // cleared.
        isOffline.setValue(event.type == 0)
        isSyncInProgress.setValue(false)
    }
}
