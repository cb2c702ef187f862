/*
 * Loads one appointment for an event and turns it into display-ready LiveData for an appointment
 * details screen. The init block runs a coroutine that picks the appointment by search query when
 * one is given, otherwise the first match by reference hash. On the main thread it then stores the
 * appointment, looks up the attendee guest through loadGuest, and derives times, day label, title,
 * location and role text. showChangeButton follows guest and reads appointment at that moment.
 * Nothing is loaded when eventId is null, so every field stays empty.
 */
package app.lead.ui

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.dao.AppointmentDetailGuest
import app.data.dao.LeadAppointment
import app.data.repository.AppointmentGuestRepository
import app.data.repository.AppointmentRepository
import app.zenrazo.core.SpanUtils
import com.zenlavo.zenrazo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.Calendar
import java.util.Locale

class AppointmentDetailsViewModel(val context: Context,
                                  val eventTimeZone: DateTimeZone,
                                  val appointmentRepository: AppointmentRepository,
                                  private val appointmentGuestRepository: AppointmentGuestRepository,
                                  val eventId: String?,
                                  val searchQuery:String?) :
    ViewModel() {

    val startTime = MutableLiveData<String>()
    val endTime = MutableLiveData<String>()
    val dateLabel = MutableLiveData<String>()
    val title = MutableLiveData<SpannableString>()
    val location = MutableLiveData<String>()
    val dayLabel = MutableLiveData<String>()
    val roleLabel = MutableLiveData<String>()
    val guest = MutableLiveData<AppointmentDetailGuest?>()
    val appointment = MutableLiveData<LeadAppointment?>()

    /**
     * Looks up the guest with role "attendee" for the loaded appointment and event; guest becomes
     * null when either id is missing, and that change also recomputes showChangeButton.
     */
    fun loadGuest() {
        guest.value = appointment.value?.appointmentId?.let { appointmentId ->
            eventId?.let { eventId ->
                appointmentGuestRepository.findGuest(
                    eventId,
                    appointmentId,
                    "attendee"
                )
            }
        }
    }

    /**
     * True only when an appointment and a guest are both present and the guest's two reference
     * hashes differ; TextUtils.equals treats two nulls as equal, which yields false.
     */
    val showChangeButton = MediatorLiveData<Boolean>().apply {
        addSource(guest) { guestValue ->
            this.value =
                appointment.value != null && guestValue != null && !TextUtils.equals(
                    guestValue.leadReferenceIdHash,
                    guestValue.referenceIdHash
                )
        }
    }

    init {
        viewModelScope.launch {
            eventId?.let {
                // A non-empty search query selects the appointment by query and event id;
                // otherwise the event id is used as a reference hash and the first result, or null
                // when there is none, is taken.
                val appointment = if (!searchQuery.isNullOrEmpty())
                    appointmentRepository.findAppointment(
                        searchQuery,it
                    ) else appointmentRepository
                    .findByReferenceHash(
                        it
                    ).firstOrNull()
                // LiveData.value may only be set on the main thread, so every assignment below
                // runs on Dispatchers.Main.
                withContext(Dispatchers.Main){
                    appointment?.let {
                        this@AppointmentDetailsViewModel.appointment.value = it
                        // Must run before the title and role text below, since both read
                        // guest.value, which loadGuest sets synchronously.
                        loadGuest()

                        val startTime = DateTime(this@AppointmentDetailsViewModel.appointment.value?.startTime, eventTimeZone)
                        val endTime = DateTime(this@AppointmentDetailsViewModel.appointment.value?.endTime, eventTimeZone)
                        val formatter = DateTimeFormat.shortTime()
                        this@AppointmentDetailsViewModel.startTime.value = formatter.print(startTime)
                        this@AppointmentDetailsViewModel.endTime.value = formatter.print(endTime)
                        dateLabel.value = this@AppointmentDetailsViewModel.appointment.value?.locName
                        // The weekday label is set only for another day in the current year; e.g.
                        // today as day 100 and a start on day 102 gives the short weekday name,
                        // while a start today or in another year leaves dayLabel unset.
                        val now = Calendar.getInstance()
                        val startC = Calendar.getInstance()
                        startC.timeInMillis = appointment.startTime
                        if (now.get(Calendar.YEAR) == startC.get(Calendar.YEAR) &&
                            now.get(Calendar.DAY_OF_YEAR) != startC.get(Calendar.DAY_OF_YEAR)){
                            dayLabel.value =  startC.getDisplayName(Calendar.DAY_OF_WEEK,
                                Calendar.SHORT,Locale.getDefault())
                        }
                        val guestCount = appointment.attendeeCount ?: 0
                        val firstName = appointment.attendeeFirstName
                        val lastName = appointment.attendeeLastName
                        val company = appointment.attendeeCompany
                        // No attendees gives a null name and so an empty title; e.g. first name
                        // Ana, last name Li and company Acme give "Ana Li, Acme" before the label
                        // format is applied.
                        var leadFullName =
                            if (guestCount == 0) null else firstName + " " + lastName
                        if (!TextUtils.isEmpty(company) &&
                            !company.isNullOrEmpty() && !TextUtils.isEmpty(leadFullName)){
                            leadFullName+= ", $company"
                        }
                        if(!TextUtils.isEmpty(leadFullName)){
                            // A guest who created the appointment gets the appointmentItemToName
                            // format; anyone else, including a missing guest, gets
                            // appointmentItemFromName.
                            leadFullName = if((guest.value?.isCreator == true)){
                                val format = context.resources.getString(R.string.appointmentItemToName)
                                String.format(format, leadFullName)
                            } else{
                                val format = context.resources.getString(R.string.appointmentItemFromName)
                                String.format(format, leadFullName)
                            }
                        }
                        val leadFullNameText = SpannableString(leadFullName ?: "")
                        val colonSpace = ": "
                        // Bold the label part up to and including the colon
                        if (leadFullName?.contains(colonSpace) == true){
                            // The span ends one past the colon; e.g. text starting "Re: " finds
                            // the pair at index 2, so the span runs from 0 with an end of 3.
                            val colonSpaceIndex =  leadFullName.indexOf(colonSpace)
                            SpanUtils.applyBoldSpan(leadFullNameText, 0,colonSpaceIndex + 1)
                        }
                        title.value = leadFullNameText
                        location.value = this@AppointmentDetailsViewModel.appointment.value?.name
                        // A found attendee guest selects the checked-in label; no guest selects
                        // the cohosting label.
                        if (guest.value != null){
                            roleLabel.value = context.resources.getString(R.string.checkedInToLabel)
                        } else {
                            roleLabel.value = context.resources.getString(R.string.cohostingLabel)
                        }
                    }
                }
            }
        }
    }
}
