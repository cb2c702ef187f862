/*
 * Loads one appointment with its attendees, staff and host references, then turns them into
 * ready-to-show LiveData values for a details screen. loadAppointmentDetails fills
 * appointmentDetailsData. bindAppointmentDetails reads that value to work out the date, time,
 * names, attendance counts, notes and status flags, so binding does nothing until a load has
 * delivered data. The instance subscribes to the EventBus when it is built and unsubscribes in
 * onCleared. A network-change event toggles the offline flags and rebinds, and a sync-end event
 * with scope 2 reloads. Cancelling starts from a confirmation dialog whose positive button runs a
 * background lookup by the hashed current-user id.
 */
package app.appointments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.format.DateUtils
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Encryptor
import app.data.NetworkStatus
import app.data.TimeRangeFormatter
import app.data.repository.AppointmentGuestRepository
import app.data.repository.AppointmentRepository
import app.zenrazo.core.SpanUtils
import app.logging.LogcatLogger
import app.logging.Logger
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.sync.EndSyncEvent
import com.zenlavo.zenrazo.util.events.NetworkChangeEvent
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * dateTimeZone is the zone in which every start and end time is read before display. encryptedId
 * may be null; it is only used after hashing, to find the current user's staff entry.
 */
class AppointmentDetailsViewModel(
    private val eventBus: EventBus,
    private val context: Application,
    private val appointmentId: String,
    private val dateTimeZone: DateTimeZone,
    private val encryptedId: String?,
    private val encryptionUtils: Encryptor,
    private val appointmentRepository: AppointmentRepository,
    private val appointmentGuestRepository: AppointmentGuestRepository
) : ViewModel() {
    
    /**
     * Subscribing here lets event handlers run as soon as the instance exists; onCleared is the
     * matching place where the subscription ends.
     */
    init {
        registerEventBus()
    }
    
    private val logger: Logger = LogcatLogger(AppointmentDetailsViewModel::class.java, "CalroNia")
    /**
     * When set, this replaces the matched staff entry's own status in statusText on the next bind.
     */
    private var statusOverride: String? = null
    /**
     * Each private holder is exposed through a public property that points to the same LiveData
     * object. Writes through either name reach the same observers.
     */
    private val _offlineBanner = MutableLiveData<Boolean>()
    val offlineBanner: MutableLiveData<Boolean> = _offlineBanner
    private val _appointmentDetailsData = MutableLiveData<AppointmentDetail>()
    val appointmentDetailsData: MutableLiveData<AppointmentDetail> = _appointmentDetailsData
    private val _offlineState = MutableLiveData<Boolean>()
    val offlineState: MutableLiveData<Boolean> = _offlineState
    private val _isStaffView = MutableLiveData<Boolean>()
    val isStaffView: MutableLiveData<Boolean> = _isStaffView
    private val _isCancelled = MutableLiveData<Boolean>()
    val isCancelled: MutableLiveData<Boolean> = _isCancelled
    private val _isActive = MutableLiveData<Boolean>()
    val isActive: MutableLiveData<Boolean> = _isActive
    private val _isLoaded = MutableLiveData<Boolean>()
    val isLoaded: MutableLiveData<Boolean> = _isLoaded
    private val _styledTimeText = MutableLiveData<SpannableString>()
    val styledTimeText: MutableLiveData<SpannableString> = _styledTimeText
    private val _dateText = MutableLiveData<String>()
    val dateText: MutableLiveData<String> = _dateText
    private val _primaryText = MutableLiveData<String>()
    val primaryText: MutableLiveData<String> = _primaryText
    private val _hasPrimaryText = MutableLiveData<Boolean>()
    val hasPrimaryText: MutableLiveData<Boolean> = _hasPrimaryText
    private val _secondaryText = MutableLiveData<String>()
    val secondaryText: MutableLiveData<String> = _secondaryText
    private val _hasSecondaryText = MutableLiveData<Boolean>()
    val hasSecondaryText: MutableLiveData<Boolean> = _hasSecondaryText
    private val _location = MutableLiveData<String>()
    val location: MutableLiveData<String> = _location
    private val _timeText = MutableLiveData<String>()
    val timeText: MutableLiveData<String> = _timeText
    private val _hasNotes = MutableLiveData<Boolean>()
    val hasNotes: MutableLiveData<Boolean> = _hasNotes
    private val _cancelInProgress = MutableLiveData<Boolean>()
    val cancelInProgress: MutableLiveData<Boolean> = _cancelInProgress
    private val _attendanceSummary = MutableLiveData<String>()
    val attendanceSummary: MutableLiveData<String> = _attendanceSummary
    private val _noGuests = MutableLiveData<Boolean>()
    val noGuests: MutableLiveData<Boolean> = _noGuests
    private val _statusText = MutableLiveData<String>()
    val statusText: MutableLiveData<String> = _statusText
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: MutableLiveData<String> = _errorMessage
    /**
     * This is the only holder given a starting value; all others have none until first set.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: MutableLiveData<Boolean> = _isLoading
    private val tabletMode: Boolean = context.resources.getBoolean(R.bool.isTablet)
    
    /**
     * Callers must run this before bindAppointmentDetails, because binding reads only the value
     * this posts.
     */
    fun loadAppointmentDetails() {
        viewModelScope.launch {
            val appointment = appointmentRepository.findAppointmentById(appointmentId)
            val attendees = appointmentGuestRepository.getGuestsByType(appointmentId, "attendee")
            val staff = appointmentGuestRepository.getGuestsByType(appointmentId, "staff")
            val hosts = appointmentGuestRepository.getGuestReferences(appointmentId)
            // The detail object is built on the main dispatcher, and the result is assigned with
            // value, which LiveData accepts only on the main thread.
            withContext(Dispatchers.Main) {
                AppointmentDetail(appointment, attendees, staff, hosts)
            }.let { result ->
                _appointmentDetailsData.value = result
            }
        }
    }
    
    @SuppressLint("StringFormatInvalid")
    fun bindAppointmentDetails() {
        // Returns without touching any field while nothing has been loaded.
        val data = _appointmentDetailsData.value ?: return
        val attendees = data.attendees
        val staff = data.staff
        val hosts = data.host
        val appointment = data.appointment
        val resources = context.resources
        // Only attendees decide this flag; staff entries are ignored.
        _noGuests.value = attendees.size == 0
        _isLoaded.value = true
        // If the appointment is null, every field after this point keeps its previous value.
        // withZoneRetainFields keeps the wall-clock fields read in the appointment zone but moves
        // them into the device's default zone, which DateUtils formats in. So a 10:00 start there
        // is dated as that local day on any device.
        appointment?.let { appt ->
            val dateToDisplay = DateTime(appt.startTime, dateTimeZone)
                    .withZoneRetainFields(DateTimeZone.getDefault())
                    .toDate()
            // Weekday, date and year only; the time of day is shown separately.
            val dateFormat = DateUtils.FORMAT_SHOW_WEEKDAY or 
                    DateUtils.FORMAT_SHOW_DATE or 
                    DateUtils.FORMAT_SHOW_YEAR
            val dateString = DateUtils.formatDateTime(
                context, 
                dateToDisplay.time, 
                dateFormat
            )
            _dateText.value = dateString
            val attending = attendees.count { it.status == "confirmed" }
            val declined = attendees.count { it.status == "cancelled" }
            val waitlisted = attendees.count { it.status == "pending" }
            val staffCount = staff.count()
            // For attendees with statuses confirmed, confirmed and cancelled, plus one staff
            // entry, the counts passed in are 2, 1, 0 and 1. An attendee with any other status
            // falls into none of the first three counts.
            _attendanceSummary.value = 
                "${resources.getString(R.string.acceptedCountLabel, attending)}, " +
                "${resources.getString(R.string.declinedCountLabel, declined)}, " +
                "${resources.getString(R.string.pendingCountLabel, waitlisted)}, " +
                resources.getString(R.string.staffCountLabel, staffCount)
            // When the text is empty only the flag changes, so an earlier text value stays in
            // place but is marked absent.
            if (appt.description.isNullOrEmpty()) {
                _hasPrimaryText.value = false
            } else {
                _primaryText.value = appt.description
                _hasPrimaryText.value = true
            }
            if (appt.name.isNullOrEmpty()) {
                _hasSecondaryText.value = false
            } else {
                _secondaryText.value = appt.name
                _hasSecondaryText.value = true
            }
            _location.value = if (appt.locName.isNullOrEmpty()) 
                resources.getString(R.string.apptNoLocation) 
            else 
                appt.locName
            // The end time gets the same zone shift as the start, so both ends of the range agree.
            val endTime = DateTime(appt.endTime, dateTimeZone)
                    .withZoneRetainFields(DateTimeZone.getDefault())
                    .toDate()
            val formattedTimeRange = TimeRangeFormatter.formatTimeRange(
                dateToDisplay.time, 
                endTime.time
            )
            // For a range such as "9:00 AM - 10:30 AM", spaceIndex is 4, lastSpaceIndex is 15,
            // hyphenIndex is 8 and the length is 18.
            val spaceIndex = formattedTimeRange.indexOf(" ")
            val lastSpaceIndex = formattedTimeRange.lastIndexOf(" ")
            val hyphenIndex = formattedTimeRange.indexOf("-")
            val spannableTimeText = SpannableString(formattedTimeRange)
            // In that example the gray spans get offsets 5 to 7 and 16 to 18, which cover the two
            // "AM" parts.
            if (spaceIndex != -1) {
                val colorValue = ContextCompat.getColor(
                    context, 
                    R.color.grayTextColor
                )
                SpanUtils.applyColorSpan(
                    spannableTimeText, 
                    colorValue, 
                    spaceIndex + 1, 
                    spaceIndex + 3
                )
                SpanUtils.applyColorSpan(
                    spannableTimeText, 
                    colorValue, 
                    lastSpaceIndex + 1, 
                    spannableTimeText.length
                )
            }
            if (spaceIndex == -1) {
                SpanUtils.applyBoldSpan(spannableTimeText, spaceIndex, 0)
            } else {
                // Bold gets offsets 0 to 4 and 8 to 15 in the example, covering the start time and
                // the hyphen with the end time.
                SpanUtils.applyBoldSpan(spannableTimeText, 0, spaceIndex)
                SpanUtils.applyBoldSpan(spannableTimeText, hyphenIndex, lastSpaceIndex)
            }
            _timeText.value = spannableTimeText.toString()
            // Only the private note decides this flag.
            _hasNotes.value = !appt.privateNote.isNullOrEmpty()
            // The current user's staff entry is matched by the hashed id
            val hashedEncryptedId = encryptionUtils.hash(encryptedId)
            // True only when a staff entry matches the hash and is also marked as creator; no
            // match and a non-creator match both give false.
            val isCalroNiaOnAppt = staff.firstOrNull { 
                it.referenceIdHash == hashedEncryptedId 
            }?.isCreator ?: false
            var firstName: String? = null
            var lastName: String? = null
            var company: String? = null
            // A creator is shown the first attendee's name; anyone else is shown the first host
            // reference's name. With no attendees the three values stay null.
            if (attendees.size > 0) {
                if (isCalroNiaOnAppt) {
                    firstName = attendees[0].firstName
                    lastName = attendees[0].lastName
                    company = attendees[0].company
                } else {
                    firstName = hosts[0].firstName
                    lastName = hosts[0].lastName
                    company = hosts[0].company
                }
            }
            // With a company set, the result becomes "First Last, Co " with a comma and a trailing
            // space.
            var fullName = "$firstName $lastName"
            if (company != null) {
                fullName = "$fullName, $company "
            }
            // The staff-only text is chosen for zero attendees; otherwise the creator flag picks
            // between the two name formats.
            val displayText = when {
                attendees.size == 0 -> 
                    resources.getString(R.string.appointmentItemBoothStaffOnly)
                attendees.size > 0 && !isCalroNiaOnAppt -> 
                    String.format(resources.getString(R.string.appointmentItemFromName), fullName)
                attendees.size > 0 && isCalroNiaOnAppt -> 
                    String.format(resources.getString(R.string.appointmentItemToName), fullName)
                else -> 
                    "$firstName $lastName"
            }
            val styledPersonName = SpannableString(displayText)
            // If the formatted text is "From: First Last", colonIndex is 4 and bold covers offsets
            // 0 to 5, which takes in the colon.
            if (displayText.contains(": ")) {
                val colonIndex = displayText.indexOf(": ")
                SpanUtils.applyBoldSpan(styledPersonName, 0, colonIndex + 1)
            }
            // The person line, not the time range, is what this holder receives.
            _styledTimeText.value = styledPersonName
            _isStaffView.value = isCalroNiaOnAppt
            // Offline only sets the flags to true here; they are cleared by the network-change
            // handler.
            val isOfflineMode = !NetworkStatus.isConnected(context)
            if (isOfflineMode) {
                _offlineState.value = true
                _offlineBanner.value = true
            } else {
                // This path is only for a user who is online and not the creator. If no staff
                // entry matches the hash, the method returns before any status field is set.
                if (!isCalroNiaOnAppt) {
                    val calroNiaGuest = staff.firstOrNull { 
                        it.referenceIdHash == hashedEncryptedId 
                    } ?: return
                    _isStaffView.value = false
                    // Both flags come from the same field and always hold opposite values after
                    // this step.
                    _isActive.value = !appt.isAutoAcceptAttendees
                    _isCancelled.value = appt.isAutoAcceptAttendees
                    _statusText.value = statusOverride ?: calroNiaGuest.status
                }
            }
        }
    }
    
    /**
     * The check keeps the same instance from being registered twice, since the constructor and
     * callers may both call this.
     */
    fun registerEventBus() {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }
    
    fun setStatusOverride(status: String?) {
        statusOverride = status
    }
    
    fun setCancelInProgress(inProgress: Boolean) {
        _cancelInProgress.value = inProgress
    }
    
    fun setIsLoading(loading: Boolean) {
        _isLoading.value = loading
    }
    
    /**
     * The check lets this run safely from onCleared even when a caller has already unregistered.
     */
    fun unregisterEventBus() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }
    
    /**
     * Unregistering here stops the bus from holding and calling a view model that is no longer in
     * use.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterEventBus()
    }
    
    /**
     * If the hash is null nothing happens: no progress flag is set and no lookup starts.
     */
    fun cancelAppointment() {
        val hashedEncryptedId = encryptionUtils.hash(encryptedId)
        if (hashedEncryptedId != null) {
            setCancelInProgress(true)
            viewModelScope.launch {
                val apptId = withContext(Dispatchers.IO) {
                    appointmentGuestRepository.getAppointmentIdByReference(hashedEncryptedId)
                }
                // A null result clears the progress flag. Otherwise the returned id is put into
                // errorMessage and cancelInProgress stays true.
                if (apptId == null) {
                    setCancelInProgress(false)
                } else {
                    _errorMessage.value = apptId
                }
            }
        }
    }
    
    /**
     * The dialog arguments are not used; this only matches the click listener's signature.
     */
    private fun onCancelConfirmed(dialog: DialogInterface, which: Int) {
        cancelAppointment()
    }
    
    /**
     * Uses the context passed in rather than the Application held by the class, wrapped in the
     * alert theme. The negative button has no listener, so it only closes the dialog.
     */
    fun showCancelDialog(context: Context) {
        val builder = AlertDialog.Builder(
            ContextThemeWrapper(context, R.style.AlertDialogStyle)
        )
        builder.setTitle(context.getString(R.string.appointment_cancel_message_title))
            .setMessage(context.getString(R.string.appointment_cancel_message_body))
            .setPositiveButton(
                context.getString(R.string.appointment_cancel_action_yes)
            ) { dialog, which -> onCancelConfirmed(dialog, which) }
            .setNegativeButton(
                context.getString(R.string.appointment_cancel_action_no), 
                null
            )
            .create()
            .show()
    }
    
    /**
     * Type 0 means offline; every other type is treated as online.
     */
    fun onEvent(event: NetworkChangeEvent) {
        logger.LogMeEasy(1, "onEvent(NetworkChangeEvent): event= $event", false)
        if (event.type == 0) {
            _offlineState.value = true
            _offlineBanner.value = true
        } else {
            _offlineState.value = false
            _offlineBanner.value = false
        }
        // Rebinding recomputes all fields with the new state, but only if a load has already
        // delivered data.
        bindAppointmentDetails()
    }
    
    /**
     * Any sync scope other than 2 is ignored. A reload posts fresh data, and the screen must bind
     * again to see it.
     */
    fun onEventMainThread(event: EndSyncEvent) {
        if (event.syncScope == 2) {
            loadAppointmentDetails()
        }
    }
}
