/*
 * Holds the lead details screen state as LiveData fields, filled from the one lead named by
 * localId, which is either read from the repository or handed in by the caller. loadLeadDetails
 * runs in viewModelScope: it sets currentLead, logs an analytics event, then runs the format steps
 * in a fixed order. Each step switches to the main thread so LiveData values are set synchronously
 * and later steps can read them, while repository reads run on the background dispatcher. The
 * instance registers with the EventBus when created and unregisters in onCleared, and lead push
 * and sync end events reload the details. Survey callbacks use postValue, so they can be called
 * from any thread.
 */
package app.lead.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import app.data.DateTimeUtils
import app.data.NetworkStatus
import app.data.dao.LeadAppointment
import app.data.repository.AppointmentRepository
import app.data.repository.LeadRepository
import app.data.repository.SecurePreferencesRepository
import app.fendevio.CalroNiaManager
import app.zenrazo.core.ImageLoader
import app.logging.LogcatLogger
import app.model2.Lead
import app.model2.LeadMappingKt
import app.storage2.GathererPrefs
import callbacks.EventRequest
import callbacks.ListenerConfig
import errors.SurveyException
import analytics.AnalyticsEvent
import analytics.DialogListener
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.lead.EntryType
import com.zenlavo.zenrazo.backend.services.sync.EndSyncEvent
import com.zenlavo.zenrazo.backend.services.sync.LeadsPushedEvent
import crash.reporter.CrashReporter
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * localId picks the one lead this instance loads, and dateTimeZone is the zone whose clock fields
 * appointment start and end times are read in; backgroundDispatcher defaults to Dispatchers.IO and
 * carries only the repository reads.
 */
internal class LeadDetailsViewModel (
    private val context: Context,
    private val logMeEasy: LogcatLogger,
    private val eventBus: EventBus,
    private val lcTracking: DialogListener,
    private val localId: String,
    private val dateTimeZone: DateTimeZone,
    private val leadRepository: LeadRepository,
    private val appointmentRepository: AppointmentRepository,
    private val secureSharedPreferenceRepository: SecurePreferencesRepository,
    private val imageDownloadController: ImageLoader,
    private val lcqService: CalroNiaManager,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    companion object

    val currentLead: MutableLiveData<Lead> = MutableLiveData()
    val appointment: MutableLiveData<LeadAppointment> = MutableLiveData()
    val nameText: MutableLiveData<String> = MutableLiveData()
    val transcribeFailed: MutableLiveData<Boolean> = MutableLiveData()
    val title: MutableLiveData<String> = MutableLiveData()
    val company: MutableLiveData<String> = MutableLiveData()
    val email: MutableLiveData<String> = MutableLiveData()
    val ctaText: MutableLiveData<String> = MutableLiveData()
    val editable: MutableLiveData<Boolean> = MutableLiveData()
    val address: MutableLiveData<String> = MutableLiveData()
    val mobilePhone: MutableLiveData<String> = MutableLiveData()
    val homePhone: MutableLiveData<String> = MutableLiveData()
    val officePhone: MutableLiveData<String> = MutableLiveData()
    val ctaPhone: MutableLiveData<String> = MutableLiveData()
    val phoneCtaVisible: MutableLiveData<Boolean> = MutableLiveData()
    val street: MutableLiveData<String> = MutableLiveData()
    val city: MutableLiveData<String> = MutableLiveData()
    val state: MutableLiveData<String> = MutableLiveData()
    val postalCode: MutableLiveData<String> = MutableLiveData()
    val addressCtaText: MutableLiveData<String> = MutableLiveData()
    val addressCtaVisible: MutableLiveData<Boolean> = MutableLiveData()
    val scanDate: MutableLiveData<String> = MutableLiveData()
    val descriptionText: MutableLiveData<String> = MutableLiveData()
    val hintText: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts true; the format steps set it false for unmatched, pending and offline leads, and
     * every "add details" CTA text is produced only while it is still true.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData(true)

    // Header text built from the lead's name, or the unmatched label when there is none
    private val appointmentHeader = MediatorLiveData<String>().apply {
        addSource(currentLead) { lead ->
            value = if (!lead.isUnmatched) {
                String.format(context.getString(R.string.appointmentHeader), lead.firstName, lead.lastName)
            } else if (lead.firstName != null) {
                String.format(
                    context.getString(R.string.appointmentHeader),
                    context.getString(R.string.unmatchedLead),
                    lead.firstName + (lead.lastName?.let { " $it" } ?: "")
                )
            } else {
                // Unmatched lead without a first name falls back to its unmatchedCount as the
                // second argument.
                String.format(
                    context.getString(R.string.appointmentHeader),
                    context.getString(R.string.unmatchedLead),
                    lead.unmatchedCount.toString()
                )
            }
        }
    }

    val fromTime: MutableLiveData<SpannableString?> = MutableLiveData()
    val toTime: MutableLiveData<SpannableString?> = MutableLiveData()
    val appointmentTitle: MutableLiveData<CharSequence?> = MutableLiveData()
    val appointmentLocation: MutableLiveData<CharSequence?> = MutableLiveData()
    val appointmentNotes: MutableLiveData<CharSequence?> = MutableLiveData()
    val appointmentDateText: MutableLiveData<CharSequence?> = MutableLiveData()
    val hasAppointment: MutableLiveData<Boolean> = MutableLiveData(false)
    val unmatched = MutableLiveData<Boolean>()
    val ready = MutableLiveData<Boolean>()
    val surveyRequired = MutableLiveData<Boolean>()
    val lcqAnswersShown = MutableLiveData<Boolean>()
    val matchVisible = MutableLiveData(false)
    val scanVisible = MutableLiveData(false)
    val surveyEnabled = MutableLiveData<Boolean>().apply {
        // Read once from preferences when the view model is built; later preference changes are
        // not picked up.
        value = GathererPrefs(secureSharedPreferenceRepository).hasVeltazoDocuments()
    }

    val hasQuestions: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(currentLead) {
            // Recomputed on every currentLead change and true only for a non-null, non-empty
            // request list.
            value = it.veltaZoRequests != null && it.veltaZoRequests!!.size > 0
        }
    }

    init {
        // Registering here means events can arrive before any lead is loaded, which is why onEvent
        // returns early while currentLead is null.
        registerEventBus()
    }

    override fun onCleared() {
        super.onCleared()
        unregisterEventBus()
    }

    /**
     * Under this EventBus's naming convention, onEvent is delivered on the posting thread; the
     * reload itself runs in viewModelScope. Each id in the list that equals this lead's localId
     * triggers its own reload with the survey check, so a list naming the lead twice reloads
     * twice.
     */
    fun onEvent(event: LeadsPushedEvent) {
        val lead = currentLead.value ?: return
        for (leadId in event.localLeadIds) {
            if (leadId == lead.localId) {
                loadLeadDetails(checkSurvey = true)
            }
        }
    }

    fun onEventMainThread(event: EndSyncEvent) {
        // Only a sync scope of 2 reloads the details, and that reload passes checkSurvey as false,
        // so the survey check always runs afterwards.
        if (event.syncScope == 2) {
            loadLeadDetails()
        }
    }

    fun loadLeadImage(imageView: ImageView) {
        val lead = currentLead.value
        // Only business card leads get an image; for any other lead, or before a lead is loaded,
        // the ImageView is left as it is.
        if (lead?.isBusinessCard() == true) {
            imageDownloadController.loadImage(
                lead.localId,
                lead.transcriptionFrontFileId,
                lead.thumbnailUrl,
                imageView,
                false
            )
        }
    }

    private suspend fun loadLead(): Lead = withContext(backgroundDispatcher) {
        // A null result becomes a RuntimeException, which loadLeadDetails catches to end that load
        // without touching any field.
        leadRepository.getLeadById(localId) ?: throw RuntimeException("Failed to load lead for Lead Details $localId")
    }

    private suspend fun loadLeadAppointment() {
        withContext(Dispatchers.Main) {
            val appointmentId = currentLead.value?.appointmentId
            val referenceId = GathererPrefs(secureSharedPreferenceRepository).referenceIdHash
            // When the reference hash is missing or the lead has no appointment id, nothing is
            // set, so appointment and hasAppointment keep their earlier values.
            if (referenceId != null && !(appointmentId.isNullOrEmpty())) {
                appointment.value = withContext(backgroundDispatcher) {
                    appointmentRepository.findAppointment(appointmentId, referenceId)
                }
                // findAppointment may return null; populateAppointment then sets hasAppointment to
                // false.
                populateAppointment()
            }
        }
    }

    private fun checkSurveyRequired() {
        // Two independent requests: the first reports whether a survey is required, treating a
        // null result as false and only logging errors so surveyRequired keeps its last value.
        lcqService.handleEvent(object : EventRequest<Boolean> {
            override fun onSuccess(isHandled: Boolean?) {
                surveyRequired.postValue(isHandled ?: false)
            }

            override fun onError(exception: SurveyException?) {
                Log.e("CalroNia", "Error occurred calling isSurveyRequired ", exception)
            }

        })
        currentLead.value?.let {
            try {
                // Binding is keyed by the lead's localId; every failure, whether reported through
                // onError or thrown as SurveyException, posts false for lcqAnswersShown.
                lcqService.bindDelegate(it.localId, object: ListenerConfig {
                    override fun onResult(isHandled: Boolean) {
                        if (isHandled) {
                            lcqAnswersShown.postValue(true)
                        } else {
                            lcqAnswersShown.postValue(false)
                        }
                    }

                    override fun onError(exception: SurveyException?) {
                        lcqAnswersShown.postValue(false)
                    }
                })
            } catch (ex: SurveyException) {
                logMeEasy.LogMeEasy(Log.DEBUG, "getLCQAnswersView().checkAnswersAndShowView#error()", ex, false)
                lcqAnswersShown.postValue(false)
            }
        }
    }

    /**
     * Order matters. currentLead must be set before every format step reads it. formatLeadDetails
     * sets loading and email, which the phone and address CTAs read. loadLeadAppointment must
     * finish before formatLeadScanDate reads hasAppointment.
     */
    fun loadLeadDetails(lead: Lead? = null, checkSurvey: Boolean = false) {
        viewModelScope.launch {
            // A lead passed by the caller skips the repository read; on a failed read
            // return@launch ends the coroutine before any format step runs.
            currentLead.value = lead ?: try {
                loadLead()
            } catch (e: RuntimeException) {
                Log.e("LeadDetails", "Lead details load ended", e)
                return@launch
            }
            lcTracking.logEvent(AnalyticsEvent.Leads.INSTANCE.detailsLoaded(checkSurvey))
            formatLeadDetails()
            formatLeadPhoneFields()
            formatLeadWorkAddress()
            loadLeadAppointment()
            formatLeadScanDate()
            // The survey check runs whenever checkSurvey is false, or when the answers were last
            // reported as not shown. With checkSurvey true it is skipped if lcqAnswersShown is
            // still null or true, so a push event after answers were shown does not bind again.
            if (lcqAnswersShown.value == false || !checkSurvey) {
                checkSurveyRequired()
            }
        }
    }

    fun registerEventBus() {
        // The isRegistered checks make register and unregister safe to call repeatedly without
        // registering this instance twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    fun setReady(ready: Boolean) {
        this.ready.value = ready
    }

    fun unregisterEventBus() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    private fun populateAppointment() {
        appointment.value?.run {
            // withZoneRetainFields keeps the clock fields read in dateTimeZone and places them in
            // the device zone, so an appointment at 09:00 in that zone is shown as 09:00 whatever
            // zone the device uses.
            val ds: Date = DateTime(startTime, dateTimeZone)
                .withZoneRetainFields(DateTimeZone.getDefault()).toDate()
            val de: Date = DateTime(endTime, dateTimeZone)
                .withZoneRetainFields(DateTimeZone.getDefault()).toDate()
            val tFrom = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(ds)
            val tTo = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(de)
            val tsFrom = SpannableString(tFrom)
            val tsTo = SpannableString(tTo)
            fromTime.value = tsFrom
            toTime.value = tsTo
            val hostName = String.format("%s %s, %s", staffFirstName, staffLastName, staffCompany)
            val title = context.getString(R.string.appointmentItemFromName, hostName)
            val html = SpannableString(title)
            val semiBoldTypeface = ResourcesCompat.getFont(context, R.font.lato_bold)
            // StyleSpan takes only the font's style flags, so the span applies a style such as
            // bold rather than the loaded typeface itself.
            val semiBoldSpanFace = semiBoldTypeface?.let { StyleSpan(it.style) }
            // The bold span covers the title from its start up to, not including, the first colon.
            val colonIndex = title.indexOf(':')
            semiBoldSpanFace?.let {
                html.setSpan(
                    it, 0, colonIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(ds.getTime())
            // Uses the device-zone start time from above; after uppercasing the result looks like
            // "TUESDAY\nMARCH 5", with the weekday on its own line.
            val dt = String.format("%s\n%s %d",
                cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()),
                cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()),
                cal.get(Calendar.DAY_OF_MONTH))
            appointmentDateText.value = dt.uppercase(Locale.getDefault())
            appointmentLocation.value = name
            appointmentTitle.value = html
            appointmentNotes.value = locName
            hasAppointment.value = true
        } ?: run {
            // With no appointment only the flag is cleared; the time, title, location, notes and
            // date fields keep whatever they held before.
            hasAppointment.value = false
        }
    }

    private suspend fun formatLeadDetails() {
        withContext(Dispatchers.Main) {
            CrashReporter.leaveBreadcrumb("LeadDetails formatLeadDetails")
            // These resets make a reload start from a clean state, so a lead that has since been
            // transcribed does not keep the earlier hint, description or failure flag.
            loading.value = true
            descriptionText.value = null
            hintText.value = null
            transcribeFailed.value = false
            currentLead.value?.run {
                var srcFirstName: String = this.firstName ?: ""
                // Branches are checked in order and the first match wins; a matched, finished
                // business card shows its full name or a placeholder and leaves loading true.
                if (this.isUnmatched == false && this.isBusinessCard() && !this.isPendingScan() && !this.isScanFailed()) {
                    var nameOnFile = LeadMappingKt.getFullName(this, context)
                    if (nameOnFile.isNullOrEmpty()) {
                        nameOnFile = context.getString(R.string.nameNotTranscribed)
                    }
                    nameText.value = nameOnFile
                } else if (this.isBusinessCard() && this.isScanFailed()) {
                    var nameOnFile = LeadMappingKt.getFullName(this, context)
                    if (!nameOnFile.isNullOrBlank()) {
                        nameText.value = nameOnFile
                    } else {
                        nameText.value = context.getString(R.string.transcribe_failure_header)
                        transcribeFailed.value = true
                    }
                    descriptionText.value = context.getString(R.string.unableToTranscribeDescription)
                } else if (this.isBusinessCard() && !this.isTranscriptionFileReady() && !NetworkStatus.isConnected(context)) {
                    nameText.value = context.getString(R.string.looks_you_offline)
                    descriptionText.value = context.getString(R.string.transcribe_when_online)
                    hintText.value = context.getString(R.string.qualify_lead_while_wait)
                    transcribeFailed.value = true
                    loading.value = false
                } else if (this.isBusinessCard() && this.isPendingScan()) {
                    var nameOnFile = LeadMappingKt.getFullName(this, context)
                    if (!nameOnFile.isNullOrBlank()) {
                        nameText.value = nameOnFile
                    } else {
                        nameText.value = context.getString(R.string.transcribing_with_ellipsis)
                    }
                    descriptionText.value = context.getString(R.string.transcribingDescription)
                    loading.value = false
                } else if (this.isUnmatched || this.isBusinessCard()) {
                    unmatched.value = true
                    loading.value = false
                    if (srcFirstName.isNotEmpty()) {
                        nameText.value = LeadMappingKt.getFullName(this, context)
                        descriptionText.value = context.getString(R.string.unmatchedLead) + ". " + context.getString(
                            R.string.unmatchedLeadDescription
                        )
                    } else {
                        // With no first name the count is appended, giving the unmatched label, a
                        // space and the count, such as the label followed by " 3".
                        nameText.value = context.getString(R.string.unmatchedLead) + " " + unmatchedCount
                        descriptionText.value = context.getString(R.string.unmatchedLeadDescription)
                    }
                } else {
                    nameText.value = LeadMappingKt.getFullName(this, context)
                }
                // Catches unmatched leads that took the scan failed branch, which does not clear
                // loading on its own.
                if (this.isUnmatched == true) {
                    loading.value = false
                }
                this@LeadDetailsViewModel.title.value = this.title
                this@LeadDetailsViewModel.company.value = this.company
                this@LeadDetailsViewModel.email.value = this.email
                // The CTA shows only when company and email are both empty and loading is still
                // true, so matched business cards that fit neither the failed, offline nor pending
                // branch and plain matched leads can get it, while unmatched, offline and pending
                // leads cannot.
                ctaText.value = when {
                    this@LeadDetailsViewModel.company.value.isNullOrEmpty() && this@LeadDetailsViewModel.email.value.isNullOrEmpty() && loading.value == true -> context.getString(
                        R.string.addLeadDetailsCTA
                    )

                    else -> null
                }
                // Editing is turned off only for unmatched or pending leads that also have neither
                // company nor email.
                editable.value = when {
                    (this.isUnmatched || this.isPendingScan()) && this@LeadDetailsViewModel.company.value.isNullOrEmpty() && this@LeadDetailsViewModel.email.value.isNullOrEmpty() -> false
                    else -> true
                }
            }
        }
    }

    private suspend fun formatLeadPhoneFields() {
        withContext(Dispatchers.Main) {
            currentLead.value?.run {
                // Blank values, including whitespace only, are treated as missing so they produce
                // neither a label nor a phone count.
                val mobile = if (this.mobilePhone.isNullOrBlank()) null else this.mobilePhone
                val home = if (this.homePhone.isNullOrBlank()) null else this.homePhone
                val office = if (this.workPhone.isNullOrBlank()) null else this.workPhone
                this@LeadDetailsViewModel.mobilePhone.value = when {
                    mobile != null -> context.getString(R.string.leadDetailsMobilePhone, mobile)
                    else -> null
                }
                this@LeadDetailsViewModel.homePhone.value = when {
                    home != null -> context.getString(R.string.leadDetailsHomePhone, home)
                    else -> null
                }
                officePhone.value = when {
                    office != null -> context.getString(R.string.leadDetailsOfficePhone, office)
                    else -> null
                }
                ctaPhone.value = when {
                    // Reads email and loading as formatLeadDetails left them, so it must run
                    // after that step.
                    mobile == null && home == null && office == null && this@LeadDetailsViewModel.email.value.isNullOrEmpty() && loading.value == true -> context.getString(
                        R.string.addLeadDetailsCTA
                    )

                    else -> null
                }
                val noPhones = mobile == null && home == null && office == null
                val noEmail = this@LeadDetailsViewModel.email.value.isNullOrEmpty()
                val noContactInfo = noPhones && noEmail
                phoneCtaVisible.value = when {
                    // Matched, finished leads always show the phone section; unmatched or pending
                    // ones show it only when at least one phone number or an email exists.
                    this.isUnmatched == false && this.isPendingScan() == false -> true
                    (this.isUnmatched == true || this.isPendingScan() == true) && !noContactInfo -> true
                    else -> false
                }
            }
        }
    }

    private suspend fun formatLeadScanDate() {
        withContext(Dispatchers.Main) {
            currentLead.value?.run {
                val scanTime = DateTime(localCreatedAt)
                val scannedOn: String = DateTimeUtils.formatRelativeDate(scanTime, context)
                // Source wins over appointment state: manual and scanned card entries keep their
                // relative date even when an appointment exists, and only other sources with
                // hasAppointment true get the long check-in date. That flag comes from
                // loadLeadAppointment, or keeps its earlier or initial false value when that step
                // set nothing.
                scanDate.value = when {
                    this.source == EntryType.MANUAL -> context.getString(R.string.dashboardEntered) + " " + scannedOn
                    this.source == EntryType.BUSINESS_CARD_SCANNED -> context.getString(R.string.dashboardBCScanned) + " " + scannedOn
                    hasAppointment.value == true -> context.getString(R.string.checkedInAt) + " " + DateTimeUtils.formatDateLong(
                        scanTime,
                        context
                    )

                    else -> context.getString(R.string.dashboardScanned) + " " + scannedOn
                }
            }
        }
    }

    private suspend fun formatLeadWorkAddress() {
        withContext(Dispatchers.Main) {
            val address = currentLead.value?.workAddress
            address?.run {
                // An empty street or city clears the earlier value.
                this@LeadDetailsViewModel.street.value = if (!address1.isNullOrEmpty()) this.address1 else null
                this@LeadDetailsViewModel.city.value = if (!city.isNullOrEmpty()) this.city else null
                this@LeadDetailsViewModel.state.value = when {
                    // A state "S" with country "C" gives "S, C"; when only one of the two is
                    // present it is used alone.
                    !state.isNullOrEmpty() && !country.isNullOrEmpty() -> "$state, $country"
                    !country.isNullOrEmpty() -> country
                    !state.isNullOrEmpty() -> state
                    else -> null
                }
                this@LeadDetailsViewModel.postalCode.value = when {
                    !zip.isNullOrEmpty() -> zip
                    else -> null
                }
            } ?: run {
                this@LeadDetailsViewModel.street.value = null
                this@LeadDetailsViewModel.city.value = null
                this@LeadDetailsViewModel.state.value = null
                this@LeadDetailsViewModel.postalCode.value = null
            }

            // The CTA shows only when all four address values are empty and loading is still true,
            // which includes the case of no work address at all.
            addressCtaText.value = when {
                // Compares the LiveData values just set.
                street.value.isNullOrEmpty() && city.value.isNullOrEmpty() && state.value.isNullOrEmpty() && postalCode.value.isNullOrEmpty() && loading.value == true -> context.getString(
                    R.string.addLeadDetailsCTA
                )

                else -> null
            }

            // Any non-null work address counts as filled, even one whose fields are all empty.
            val addressFilled = address != null
            currentLead.value?.run {
                addressCtaVisible.value = when {
                    // Matched, finished leads always show the address section; unmatched or
                    // pending ones show it only when a work address object exists.
                    this.isUnmatched == false && this.isPendingScan() == false -> true
                    (this.isUnmatched == true || this.isPendingScan() == true) && addressFilled -> true
                    else -> false
                }
            }
        }
    }
}
