/*
 * Binds one guest row of the appointment detail list. It derives a status for the guest and uses
 * it to set the status labels, the action button, the title and company line, and the name, then
 * turns taps on the button or name into listener calls. bindStatus is the entry point: it sets
 * appointmentStatus and runs bindActions, which then runs bindCompany and bindName, so the name's
 * styling and clickability always use the status just derived. Holders are reused across guests,
 * so each status branch sets the visibility of the status views, the qualified view and the action
 * button, and nothing carries over from the previous guest.
 */
package app.appointments

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.dao.AppointmentDetailGuest
import app.data.repository.SecurePreferencesRepository
import app.zenrazo.core.SpanUtils
import app.storage2.GathererPrefs
import com.zenlavo.zenrazo.R
import java.util.Locale

class AppointmentDetailViewHolder(
    itemView: View,
    private val context: Context,
    private val preferences: SecurePreferencesRepository,
    private val actionClicksListener: ItemActionListener,
    private val currentUserId: String?
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    lateinit var guest: AppointmentDetailGuest
    /**
     * Each lookup is asserted non-null, so a layout missing any of these ids fails as soon as the
     * holder is built.
     */
    private val staffStatusView: TextView = itemView.findViewById<TextView>(R.id.staff_appointment_status)!!
    private val qualifiedView: TextView = itemView.findViewById<TextView>(R.id.attendee_qualified)!!
    private val nameView: TextView = itemView.findViewById<TextView>(R.id.appointment_detail_list_item_name)!!
    private val attendeeStatusView: TextView = itemView.findViewById<TextView>(R.id.attendee_appointment_status)!!
    private val actionButton: Button = itemView.findViewById<Button>(R.id.appointment_detail_list_item_action_button)!!
    private val companyLabel: TextView = itemView.findViewById<TextView>(R.id.title_company_label)!!

    /**
     * bindStatus sets this on every bind. It is null when the guest's status is none of the known
     * values, which blanks the labels and makes onClick ignore taps.
     */
    private var appointmentStatus: String? = null
    var isLastItem = false

    init {
        actionButton.setOnClickListener(this)
    }

    fun bindName() {
        // A missing first or last name becomes an empty string, so a guest with neither shows a
        // single space.
        val fullName = (guest.firstName ?: "") + " " + (guest.lastName ?: "")
        if (guest.isStaff) {
            // A staff guest whose reference hash equals the current user id gets the formatted
            // "me" string. TextUtils.equals also counts two nulls as equal. Staff names are never
            // clickable.
            if (TextUtils.equals(currentUserId, guest.referenceIdHash)) {
                var text = context.resources.getString(R.string.appointmentDetailMe)
                text = String.format(Locale.US, text, guest.firstName ?: "", guest.lastName ?: "")
                nameView.text = text
            } else {
                nameView.text = fullName
            }
            nameView.setOnClickListener(null)
        } else if (GathererPrefs(preferences).isUniversalLeadRetrievalEnabled) {
            val spannableName = SpannableString(fullName)
            SpanUtils.applyColorSpan(spannableName, ContextCompat.getColor(context, R.color.carina_blue), 0, spannableName.length)

            nameView.text = spannableName
            nameView.setOnClickListener(this)
        } else {
            if (appointmentStatus in listOf(APPT_QUALIFIED, APPT_CONFIRMED, APPT_CHECKEDIN)) {
                nameView.text = SpannableString(fullName)
                nameView.setOnClickListener(this)
            } else {
                val spannableName = SpannableString(fullName)
                SpanUtils.applyColorSpan(spannableName, Color.BLACK, 0, spannableName.length)
                nameView.text = spannableName
                nameView.setOnClickListener(null)
            }
        }
    }

    fun bindCompany() {
        var companyText = guest.title
        // The title appears only together with a company: title "T" and company "C" give "T, C". A
        // title with an empty company falls to the else branch, takes the empty company and hides
        // the label.
        if (!TextUtils.isEmpty(companyText) && !TextUtils.isEmpty(guest.company)) {
            // Only add a comma if the title isn't empty
            companyText = companyText + ", " + guest.company
        } else {
            companyText = guest.company
        }
        if (TextUtils.isEmpty(companyText)) {
            companyLabel.visibility = View.GONE
        } else {
            companyLabel.text = companyText
            companyLabel.visibility = View.VISIBLE
        }
    }

    fun bindStatus() {
        // When the guest's lead points at this same appointment and reference hash, the status
        // comes from the lead: deleted if the lead was deleted, qualified if a cqqRespondent is
        // present, and checked in otherwise. Two null ids also count as equal here.
        if (TextUtils.equals(guest.leadAppointmentId, guest.appointmentId) &&
            TextUtils.equals(guest.leadReferenceIdHash, guest.referenceIdHash)
        ) {
            appointmentStatus = when {
                guest.isLeadDeleted -> APPT_DELETED
                guest.cqqRespondent != null -> APPT_QUALIFIED
                else -> APPT_CHECKEDIN
            }
        } else {
            // Only the four invitation statuses are kept and anything else becomes null.
            // Qualified, checkedIn and deleted therefore come only from the lead branch above.
            appointmentStatus = when (guest.status) {
                APPT_PENDING_PROPOSED -> APPT_PENDING_PROPOSED
                APPT_CONFIRMED -> APPT_CONFIRMED
                APPT_PENDING -> APPT_PENDING
                APPT_CANCELLED -> APPT_CANCELLED
                else -> null
            }
        }
        bindActions()
    }

    fun bindActions() {
        if (guest.isStaff) {
            staffStatusView.visibility = View.VISIBLE
            attendeeStatusView.visibility = View.GONE
            actionButton.visibility = View.GONE
            qualifiedView.visibility = View.GONE
            // Staff rows show only the text status, and statuses that come only from the lead
            // branch leave it blank.
            when (appointmentStatus) {
                APPT_PENDING_PROPOSED -> staffStatusView.text = context.resources.getString(R.string.pendingStatus)
                APPT_CONFIRMED -> staffStatusView.text = context.resources.getString(R.string.acceptedStatus)
                APPT_PENDING -> staffStatusView.text = context.resources.getString(R.string.pendingStatus)
                APPT_CANCELLED -> staffStatusView.text = context.resources.getString(R.string.declinedStatus)
                else -> staffStatusView.text = ""
            }
        } else {
            staffStatusView.visibility = View.GONE
            attendeeStatusView.visibility = View.VISIBLE
            when (appointmentStatus) {
                APPT_PENDING_PROPOSED, APPT_PENDING -> {
                    attendeeStatusView.text = context.resources.getString(R.string.pendingStatus)
                    actionButton.text = context.resources.getString(R.string.checkIn)
                    actionButton.visibility = View.VISIBLE
                    qualifiedView.visibility = View.GONE
                }
                // A qualified attendee shows the extra qualified label and no action button. The
                // button text is left as it was because the button stays hidden.
                APPT_QUALIFIED -> {
                    qualifiedView.visibility = View.VISIBLE
                    qualifiedView.text = context.resources.getString(R.string.qualified)
                    attendeeStatusView.text = context.resources.getString(R.string.checkedInStatus)
                    actionButton.visibility = View.GONE
                }
                APPT_CONFIRMED -> {
                    attendeeStatusView.text = context.resources.getString(R.string.acceptedStatus)
                    actionButton.text = context.resources.getString(R.string.checkIn)
                    actionButton.visibility = View.VISIBLE
                    qualifiedView.visibility = View.GONE
                }
                APPT_CHECKEDIN -> {
                    attendeeStatusView.text = context.resources.getString(R.string.checkedInStatus)
                    actionButton.text = context.resources.getString(R.string.qualifyLead)
                    actionButton.visibility = View.VISIBLE
                    qualifiedView.visibility = View.GONE
                }
                APPT_CANCELLED -> {
                    attendeeStatusView.text = context.resources.getString(R.string.declinedStatus)
                    actionButton.visibility = View.GONE
                    qualifiedView.visibility = View.GONE
                }
                APPT_DELETED -> {
                    attendeeStatusView.text = context.resources.getString(R.string.deletedStatus)
                    actionButton.visibility = View.GONE
                    qualifiedView.visibility = View.GONE
                }
                else -> {
                    attendeeStatusView.text = ""
                    actionButton.visibility = View.GONE
                    qualifiedView.visibility = View.GONE
                }
            }
        }

        bindCompany()
        bindName()
    }

    override fun onClick(v: View) {
        // Taps do nothing until a status exists. On the action button, pending, pending-proposed
        // and confirmed call onDelete, checked-in calls onShare, and any other status does
        // nothing. A name tap always calls onEdit, but bindName attaches the name listener only in
        // the clickable cases.
        val status = appointmentStatus ?: return
        if (v.id == R.id.appointment_detail_list_item_action_button) {
            when (status) {
                APPT_PENDING_PROPOSED, APPT_CONFIRMED, APPT_PENDING -> actionClicksListener.onDelete(guest, status)
                APPT_CHECKEDIN -> actionClicksListener.onShare(guest, status)
            }
        } else if (v.id == R.id.appointment_detail_list_item_name) {
            actionClicksListener.onEdit(guest, status)
        }
    }

    companion object {
        /**
         * The first four values are matched against guest.status as they are. The last three are
         * only ever assigned locally by bindStatus.
         */
        private const val APPT_PENDING_PROPOSED = "pending_proposed"
        private const val APPT_CONFIRMED = "confirmed"
        private const val APPT_PENDING = "pending"
        private const val APPT_CANCELLED = "cancelled"
        private const val APPT_QUALIFIED = "qualified"
        private const val APPT_CHECKEDIN = "checkedIn"
        private const val APPT_DELETED = "deleted"
    }
}
