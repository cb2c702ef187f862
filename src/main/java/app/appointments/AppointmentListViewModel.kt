/*
 * Loads the appointment list as two cursors from the same repository query, run with true for
 * cachedAppointments and with false for remoteAppointments, and publishes them through LiveData.
 * refreshAppointmentsList runs both queries on the IO dispatcher, one after the other, and sets
 * each value back on the main thread. While the view model is registered on the event bus, network
 * changes and end-of-sync events whose syncScope is 2 trigger a reload.
 */
package app.appointments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.AppointmentSummaryRepository
import app.db.migrations.AppointmentCursor
import app.logging.LogcatLogger
import com.zenlavo.zenrazo.backend.services.sync.EndSyncEvent
import com.zenlavo.zenrazo.util.events.NetworkChangeEvent
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTimeZone

class AppointmentListViewModel(
    private val eventBus: EventBus,
    private val timeZone: DateTimeZone?,
    private val userId: String?,
    val isStaffView: Boolean,
    private val appointmentSummaryRepository: AppointmentSummaryRepository
) : ViewModel() {

    private val logger = LogcatLogger(AppointmentListViewModel::class.java, "CalroNia")

    val cachedAppointments = MutableLiveData<AppointmentCursor?>()
    val remoteAppointments = MutableLiveData<AppointmentCursor?>()

    /**
     * Closes both current cursors. Either value may be null and is then
     * skipped.
     */
    fun closeCursors() {
        cachedAppointments.value?.cursor?.close()
        remoteAppointments.value?.cursor?.close()
    }

    fun refreshAppointmentsList() {
        // The work runs in viewModelScope, so a refresh still in flight stops when the view model
        // is cleared. The second query starts only after the first result has been assigned, so
        // observers of cachedAppointments see it first.
        viewModelScope.launch {
            cachedAppointments.value = withContext(Dispatchers.IO) {
                appointmentSummaryRepository.getSummary(timeZone, userId, true)
            }

            remoteAppointments.value = withContext(Dispatchers.IO) {
                appointmentSummaryRepository.getSummary(timeZone, userId, false)
            }
        }
    }

    fun registerEventBus() {
        // The isRegistered check makes repeated register or unregister calls no-ops. Events arrive
        // only between registerEventBus and unregisterEventBus.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    fun unregisterEventBus() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    // Reloads the list whenever the network state changes
    fun onEvent(event: NetworkChangeEvent) {
        // EventBus calls onEvent on the posting thread, and the reload it starts then does its
        // queries through viewModelScope.
        logger.LogMeEasy(1, "onEvent(NetworkChangeEvent): event= $event", false)
        refreshAppointmentsList()
    }

    fun onEventMainThread(event: EndSyncEvent) {
        // EventBus delivers this handler on the main thread, and all other sync scopes are
        // ignored.
        if (event.syncScope == 2) {
            refreshAppointmentsList()
        }
    }

}
