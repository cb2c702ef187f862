/*
 * Shows an appointment's guests in a RecyclerView as an attendee section and then a staff section,
 * each with a header row. setAppointmentDetail joins both lists into one backing list and records
 * where the headers fall. getItemViewType, getItem and onBindViewHolder then turn each adapter
 * position into either a header row or an index into that list. Guest rows are bound by
 * AppointmentDetailViewHolder, which gets the click listener and the current user id when it is
 * created.
 */
package app.appointments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.dao.AppointmentDetailGuest
import app.data.repository.SecurePreferencesRepository
import com.zenlavo.zenrazo.R

class AppointmentDetailAdapter(
    private val context: Context,
    private val preferences: SecurePreferencesRepository,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds attendees first and then staff. It is unset until setAppointmentDetail runs, but
     * itemCount stays 0 until then, so no rows are bound before it exists.
     */
    private lateinit var data: List<AppointmentDetailGuest>
    private var itemCount = 0
    private var staffHeaderPosition = 0
    private var attendeeHeaderPosition = 0
    private var staffCount = 0
    private var attendeeCount = 0

    lateinit var actionClicksListener: ItemActionListener
    var currentUserId: String? = null

    /**
     * Finds the backing-list index by subtracting the header rows above the position. That is one
     * header for attendee rows, or for every row when there are no attendees, and two headers for
     * staff rows after the attendee section. With 2 attendees and 3 staff, position 4 gives
     * data[2], the first staff member. Only guest positions are valid, because position 0 would
     * index -1.
     */
    fun getItem(position: Int): AppointmentDetailGuest {
        if (position < staffHeaderPosition || staffHeaderPosition == 0 && position > staffHeaderPosition) {
            return data[position - 1]
        }
        return data[position - 2]
    }

    fun setAppointmentDetail(appointmentDetail: AppointmentDetail) {
        data = appointmentDetail.attendees + appointmentDetail.staff
        attendeeCount = appointmentDetail.attendees.size
        staffCount = appointmentDetail.staff.size

        // With no attendees, the attendee header is -1 and the staff header takes position 0.
        // Otherwise the staff header follows the attendee header and every attendee row, so 2
        // attendees put it at 3.
        attendeeHeaderPosition = if (attendeeCount == 0) -1 else 0
        staffHeaderPosition = if (attendeeCount == 0) 0 else attendeeCount + 1

        // Total count is staff + attendees, + 1 for staff divider. Only add the attendee divider if there are attendees
        itemCount = staffCount + attendeeCount + 1
        if (attendeeCount != 0) {
            itemCount++
        }
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    /**
     * With no attendees both checks hit position 0, so only one header row exists.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 || position == staffHeaderPosition) {
            SECTION_HEADER
        } else {
            GUEST_LIST_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AppointmentSectionViewHolder -> {
                // If there are attendees, show "Attendees" as the header; otherwise show "Staff"
                if (attendeeHeaderPosition != -1 && position == 0) {
                    holder.sectionText.text = context.resources.getString(R.string.attendeeSectionTitle, attendeeCount)
                } else {
                    holder.sectionText.text = context.resources.getString(R.string.staffSectionTitle, staffCount)
                }
            }
            is AppointmentDetailViewHolder -> {
                holder.guest = getItem(position)
                holder.bindStatus()
                // This is true only for the last attendee row, just above the staff header. With
                // no attendees the staff header is at 0, so no row matches.
                holder.isLastItem = position + 1 == staffHeaderPosition
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            GUEST_LIST_ITEM -> {
                val view = inflater.inflate(R.layout.appointment_detail_list_item, parent, false)
                // The listener and user id are captured here. actionClicksListener must therefore
                // be set before the first guest row is created, and later changes to currentUserId
                // don't reach holders that already exist.
                AppointmentDetailViewHolder(view, context, preferences, actionClicksListener, currentUserId)
            }
            SECTION_HEADER -> {
                val view = inflater.inflate(R.layout.appointment_detail_section_list_item, parent, false)
                AppointmentSectionViewHolder(view)
            }
            else -> throw UnsupportedOperationException("Unknown view type: $viewType")
        }
    }

    companion object {
        private const val GUEST_LIST_ITEM = 0
        private const val SECTION_HEADER = 1
    }
}
