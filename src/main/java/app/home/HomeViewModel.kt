/*
 * Feeds a home dashboard screen by exposing MutableLiveData fields that the UI observes, filled
 * from DashboardFacade queries. loadHomeData is the entry point: it reads account details, fills
 * event and exhibitor fields, and for a visible dashboard starts lead count, appointment and
 * device name loads. Lead counts and the upcoming appointment are fetched on Dispatchers.IO inside
 * viewModelScope and written back on Dispatchers.Main, because LiveData.value may only be set on
 * the main thread. Greenrobot EventBus delivers sync, lead and device name events to the
 * onEventMainThread handlers, which rerun those loads; the bus registration made at construction
 * is removed in onCleared.
 */
package app.home

import android.annotation.SuppressLint
import android.app.Application
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.DialogListener
import app.data.DateTimeUtils
import app.data.FileHelper
import app.data.dao.AppointmentSummary
import app.data.repository.LeadAssociatedDataRepository
import app.data.repository.LeadRepository
import app.zenrazo.core.SpanUtils
import app.logging.Logger
import app.model2.BcsImageType
import app.model2.Lead
import app.model2.LeadAssociatedData
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.auth.AccountDetails
import com.zenlavo.zenrazo.backend.services.sync.EndSyncEvent
import com.zenlavo.zenrazo.backend.services.sync.LeadsPushedEvent
import com.zenlavo.zenrazo.ui.leads.controller.ExhibitorLeadCountUpdateEvent
import com.zenlavo.zenrazo.util.events.DeviceNameChangeEvent
import crash.reporter.CrashReporter
import de.greenrobot.event.EventBus
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class HomeViewModel(
    private val tracking: DialogListener,
    private val homeRepository: DashboardFacade,
    private val eventBus: EventBus,
    private val dateTimeZone: DateTimeZone,
    private val application: Application,
    private val leadAssociatedDataRepository: LeadAssociatedDataRepository,
    private val leadRepository: LeadRepository,
    private val logger: Logger
) : ViewModel() {
    init {
        // Kotlin runs init blocks and property initializers in declaration order, so registration
        // happens before the LiveData fields below are created.
        registerEventBus()
    }

    /**
     * Fallback label used by updateDeviceName whenever no usable device name exists; it is
     * uppercased with the default locale once, at construction.
     */
    private val defaultDeviceName = application.getString(R.string.dashboardSetDeviceName).uppercase(Locale.getDefault())
    /**
     * Every field below is written with .value, so each write path runs on the main thread, either
     * directly or through withContext(Dispatchers.Main).
     */
    val eventTitle = MutableLiveData<String?>()
    val exhibitorName = MutableLiveData<String?>()
    val totalLeadCount = MutableLiveData<Int?>()
    val newLeadCount = MutableLiveData<Int?>()
    val pendingLeadCount = MutableLiveData<Int?>()
    val deviceNameText = MutableLiveData<String?>()
    val isBoothStaffOnly = MutableLiveData<Boolean?>()
    val showDeviceName = MutableLiveData<Boolean?>()
    val nextAppointment = MutableLiveData<AppointmentSummary?>()
    val upcomingAppointmentCount = MutableLiveData<Int?>()
    val appointmentStartTime = MutableLiveData<String?>()
    val appointmentEndTime = MutableLiveData<String?>()
    val syncedLeadCount = MutableLiveData<String?>()
    val scannedLeadCount = MutableLiveData<String?>()
    val appointmentTitle = MutableLiveData<String?>()
    val appointmentTitleSpan = MutableLiveData<SpannableString?>()
    val upcomingAppointmentsTitle = MutableLiveData<String?>()
    val isLoading = MutableLiveData<Boolean?>()
    val isScheduleVisible = MutableLiveData<Boolean?>()
    val isDeviceNameVisible = MutableLiveData<Boolean?>()
    val isUpcomingVisible = MutableLiveData<Boolean?>()
    val isUpcomingAvailable = MutableLiveData<Boolean?>()
    /**
     * Height in density-independent pixels: 1920 px at density 3 gives 640, which is large, while
     * 1200 px at density 2 gives 600, which is not. It feeds isScheduleVisible.
     */
    val isLargeScreen: Boolean = application.resources.displayMetrics.run {
        heightPixels / density >= 640f
    }

    /**
     * Logs the analytics event first and then runs the callback synchronously on the same thread;
     * the three track methods share this pattern.
     */
    fun trackUpcomingAndRun(afterTrack: () -> Unit) {
        tracking.logEvent(AnalyticsEvent.Home.INSTANCE.upcomingAppointments())
        afterTrack.invoke()
    }

    fun trackDeviceNamesAndRun(afterTrack: () -> Unit) {
        tracking.trackActionClicked(DialogListener.SyncType.DEVICE_NAMES)
        afterTrack.invoke()
    }

    fun trackRefreshAndRun(afterTrack: () -> Unit) {
        tracking.logEvent(AnalyticsEvent.Home.INSTANCE.refresh())
        afterTrack.invoke()
    }


    fun registerEventBus() {
        // The isRegistered check lets this be called more than once without a second registration.
        if (!eventBus.isRegistered(this)) eventBus.register(this)
    }

    /**
     * Builds the appointment label from nextAppointment, so it must run after that value is set,
     * as updateUpcomingAppointment does. A null summary clears the span.
     */
    fun updateAppointmentTitle() {
        var spannable: SpannableString? = null
        val summary = nextAppointment.value
        if (summary != null) {
            val firstName = summary.attendeeFirstName
            val lastName = summary.attendeeLastName
            val attendeeCount = summary.attendeeCount
            val company = summary.company
            var attendeeText =
                if (attendeeCount != 0) "$firstName $lastName" else null
            if (attendeeText != null && !TextUtils.isEmpty(company)) {
                attendeeText = String.format("%s, %s", attendeeText, company)
            }

            if (!TextUtils.isEmpty(attendeeText)) {
                val creator = summary.creator
                // A null creator leaves the name unformatted. False applies the "from" format and
                // true applies the "to" format.
                if (creator != null) {
                    if (!creator) {
                        val fromFormat =
                            application.resources.getString(R.string.appointmentItemFromName)
                        attendeeText = String.format(fromFormat, attendeeText)
                    } else if (creator) {
                        val toFormat =
                            application.resources.getString(R.string.appointmentItemToName)
                        attendeeText = String.format(toFormat, attendeeText)
                    }
                }
                spannable = SpannableString(attendeeText)
                // bold the label up to and including the colon
                if (attendeeText != null && attendeeText.contains(": ")) {
                    // The index points at the colon, and the end is exclusive, so the bold range
                    // ends just after it. For "Label: Ann Lee", indexOf returns 5, and bold covers
                    // indices 0 to 6, which is "Label:".
                    val prefixIndex = attendeeText.indexOf(": ") + 1
                    SpanUtils.applyBoldSpan(spannable, 0, prefixIndex)
                }
            } else {
                spannable =
                    SpannableString(application.resources.getString(R.string.appointmentItemBoothStaffOnly))
            }
        }
        appointmentTitleSpan.value = spannable
    }


    /**
     * Does nothing unless isUpcomingAvailable is true. A count of 3 gives the title with that
     * count, while 0 or null gives the plain title.
     */
    fun updateUpcomingCount() {
        if (isUpcomingAvailable.value == true) {
            if ((upcomingAppointmentCount.value ?: 0) > 0) {
                val sb = application.getString(
                    R.string.upcomingAppointmentsWithCount,
                    upcomingAppointmentCount.value
                )
                upcomingAppointmentsTitle.value = sb
            } else {
                upcomingAppointmentsTitle.value = application.getString(R.string.upcomingAppointments)
            }
        }
    }

    /**
     * Without account details, only an error is logged and every field keeps its previous value.
     */
    fun loadHomeData() {
        val accountDetails: AccountDetails? = homeRepository.getAccountDetails()

        if (accountDetails != null) {
            val event = accountDetails.event
            isLoading.value = false

            // Counts are reset to zero synchronously, and the asynchronous updateLeadCounts
            // replaces them later, so the UI briefly shows zeros.
            totalLeadCount.value = 0
            newLeadCount.value = 0
            pendingLeadCount.value = 0

            // display exhibitor name and event title
            exhibitorName.value = accountDetails.exhibitorName
            isDeviceNameVisible.value = homeRepository.multipleExhibitors()
            if (event != null) {
                eventTitle.value = event.title
            } else {
                Log.e("CalroNia", "Cannot display event, no data")
                // A missing event is reported to the crash reporter, but loading carries on with
                // the rest of the dashboard.
                CrashReporter.logException(java.lang.Exception("Cannot display event, no data"))
            }

            // are we booth staff only? (their dashboard is hidden)
            val boothStaffOnly: Boolean = !homeRepository.isDashboardVisible()
            isBoothStaffOnly.value = boothStaffOnly

            // if not staff only, check appointments and device name
            isUpcomingVisible.value = homeRepository.canShowQuickAction() && !boothStaffOnly
            // Counts, appointments and device name are loaded only for a visible dashboard.
            if (!boothStaffOnly) {
                updateLeadCounts()
                updateUpcomingAppointment()
                updateDeviceName()
            }
            // The business card migration runs for every user, booth staff only or not.
            cacheBusinessCardImages()
        } else {
            Log.e("CalroNia", "No Account Details found")
        }
    }

    fun unregisterEventBus() {
        if (eventBus.isRegistered(this)) eventBus.unregister(this)
    }

    fun updateDeviceName() {
        isDeviceNameVisible.value = homeRepository.multipleExhibitors()
        // The name is resolved only when several exhibitors exist. Otherwise deviceNameText keeps
        // its previous value.
        if (isDeviceNameVisible.value == true) {
            val deviceNames = homeRepository.selectedExhibitor()
            val deviceName = deviceNames?.deviceName
            var text = deviceName ?: defaultDeviceName
            // A device code of "NONE" forces the default label even when a device name is present.
            if ("NONE" == deviceNames?.deviceCode) {
                text = defaultDeviceName
            }
            deviceNameText.value = text
        }
    }

    @SuppressLint("CheckResult")
    fun updateLeadCounts() {
        // Each call starts its own coroutine, and overlapping calls write their results in the
        // order they finish. viewModelScope cancels pending work when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val leadCounts = homeRepository.consentedLeadsCount()
            withContext(Dispatchers.Main) {
                pendingLeadCount.value = leadCounts.unSyncedLeadCount
                newLeadCount.value = leadCounts.consentedLeadsCount
                totalLeadCount.value = leadCounts.exhibitorLeadCount

            }

        }
    }

    @SuppressLint("CheckResult")
    fun updateUpcomingAppointment() {
        // Availability is set synchronously, so isLoading is switched off at once when there are
        // no appointments.
        isUpcomingAvailable.value = homeRepository.hasAppointments()
        if (isUpcomingAvailable.value == true) {
            viewModelScope.launch(Dispatchers.IO) {
                // The try wraps the main-thread block as well, so a failure in fetching or
                // formatting lands in the catch. That catch sets the count to zero and stops
                // loading.
                try {
                    val appointmentPair = homeRepository.upcomingAppointmentInfo()
                    val appointmentSummary = appointmentPair.first
                    val upcomingCount = appointmentPair.second

                    withContext(Dispatchers.Main) {
                        nextAppointment.value = appointmentSummary
                        val startText: String? = DateTimeUtils.formatLocalTime(
                            appointmentSummary.startTime,
                            dateTimeZone
                        )
                        val endText: String? = DateTimeUtils.formatLocalTime(
                            appointmentSummary.endTime,
                            dateTimeZone
                        )
                        val now = Calendar.getInstance()
                        val startCal = Calendar.getInstance()
                        startCal.timeInMillis = appointmentSummary.startTime
                        // The day label is written only for a different day in the current year.
                        // The same day, or another year, clears syncedLeadCount.
                        if (now.get(Calendar.YEAR) == startCal.get(Calendar.YEAR) && now.get(
                                Calendar.DAY_OF_YEAR
                            ) != startCal.get(Calendar.DAY_OF_YEAR)
                        ) {
                            val calendar = Calendar.getInstance()
                            val dateTime =
                                DateTime(appointmentSummary.startTime, dateTimeZone)
                            // This local name shadows the constructor's dateTimeZone.
                            // withZoneRetainFields keeps the wall-clock fields from the configured
                            // zone and reads them in the device zone, so 09:00 in the configured
                            // zone shows as 09:00 in the device's Calendar.
                            val dateTimeZone = DateTimeZone.getDefault()
                            val localDateTime =
                                dateTime.withZoneRetainFields(dateTimeZone)
                            calendar.timeInMillis = localDateTime.millis
                            // The format gives the weekday name, a line break, then the month name
                            // and day number, all uppercased with the default locale.
                            syncedLeadCount.value = String.format(
                                "%s\n%s %d",
                                calendar.getDisplayName(
                                    Calendar.DAY_OF_WEEK,
                                    Calendar.LONG,
                                    Locale.getDefault()
                                ),
                                calendar.getDisplayName(
                                    Calendar.MONTH,
                                    Calendar.LONG,
                                    Locale.getDefault()
                                ),
                                calendar[Calendar.DAY_OF_MONTH]
                            ).uppercase(Locale.getDefault())

                        } else {
                            syncedLeadCount.value = null
                        }

                        appointmentTitle.value = appointmentSummary.locName
                        scannedLeadCount.value = appointmentSummary.appointmentName
                        appointmentStartTime.value = startText
                        appointmentEndTime.value = endText
                        upcomingAppointmentCount.value = upcomingCount
                        // For example, a count of 2 on a large screen leaves loading on and hides
                        // the schedule, while a count of 0 turns loading off and shows the
                        // schedule.
                        isLoading.value = upcomingCount > 0
                        isScheduleVisible.value =
                            upcomingCount == 0 || !isLargeScreen
                        // Both helpers read the LiveData values set just above, so they must be
                        // called last.
                        updateUpcomingCount()
                        updateAppointmentTitle()
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        Log.d("CalroNia", "No upcoming appointments")
                        isLoading.value = false
                        upcomingAppointmentCount.value = 0
                    }
                }
            }
        } else {
            isLoading.value = false
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Unregistering stops the bus from holding a reference to this ViewModel and calling its
        // handlers after it is cleared.
        unregisterEventBus()
    }

    fun cacheBusinessCardImages() {
        // Returns at once when the migration is done. Otherwise it migrates, then marks it done.
        // All file reads and deletes run on the calling thread.
        if (homeRepository.isBcsMigrationDone()) return
        val leadsToMigrate: MutableList<Lead> = ArrayList<Lead>()
        for (lead in leadRepository.allLeads) {
            // Only leads whose thumbnail path contains the cache folder string are migrated.
            if (lead.thumbnailUrl?.contains(
                    application.getString(R.string.business_card_cache_folder)
                ) == true
            ) {
                leadsToMigrate.add(lead)
            }
        }

        for (lead in leadsToMigrate) {
            val file = File(lead.thumbnailUrl)
            val fileBytes: ByteArray? = FileHelper.readFileBytes(logger, file)
            if (fileBytes != null) {
                // The same file bytes are stored twice, once as the thumbnail type and once as the
                // full-size type.
                val thumbnail = LeadAssociatedData(
                    lead.localId,
                    BcsImageType.THUMBNAIL_BCS_IMAGE,
                    fileBytes
                )
                val fullSize = LeadAssociatedData(
                    lead.localId,
                    BcsImageType.FULL_SIZE_BCS_IMAGE,
                    fileBytes
                )
                leadAssociatedDataRepository.insertLeadAssociatedData(fullSize, thumbnail)
            }
            // The file is deleted whether or not its bytes were read.
            file.delete()
        }
        // The flag is set only after the whole loop finishes, so an exception part way through
        // leaves the migration unmarked.
        homeRepository.setBcsMigrationDone(true)
    }


    /**
     * EventBus finds handlers by the onEventMainThread name and invokes them on the main thread,
     * which lets them write LiveData directly.
     */
    fun onEventMainThread(event: ExhibitorLeadCountUpdateEvent) {
        Log.d("CalroNia", "Received exhibitor lead count update event=" + event.updatedLeadCount)
        updateLeadCounts()
    }

    fun onEventMainThread(event: EndSyncEvent) {
        Log.d(
            "CalroNia",
            "Received EndSyncEvent: initialComplete=" + event.initialComplete + " SyncScope=" + event.syncScope + " Result=" + event.result
        )
        // Only an event with initialComplete set changes state: it shows the dashboard and sets
        // upcoming visibility from canShowQuickAction alone, without the booth staff check used in
        // loadHomeData.
        if (event.initialComplete) {
            isBoothStaffOnly.value = false
            isUpcomingVisible.value = homeRepository.canShowQuickAction()
            updateLeadCounts()
            updateUpcomingAppointment()
        }
    }

    fun onEventMainThread(event: DeviceNameChangeEvent) {
        updateDeviceName()
    }

    fun onEventMainThread(event: LeadsPushedEvent) {
        updateLeadCounts()
    }
}
