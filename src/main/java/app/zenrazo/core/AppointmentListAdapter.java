/*
 * Abstract RecyclerView adapter base that turns list positions into appointment summaries read
 * from an AppointmentCursor. In grouped mode it also places date header rows, kept in a
 * SparseArray keyed by adapter position. setAppointmentSource triggers refreshData, which copies
 * the header map and total count from the cursor. In grouped mode it also computes the position of
 * the first time slot at or after the current minute. bindAppointment fills an
 * AppointmentViewHolder: times in the event zone, invite status, guest summary and staff badge. A
 * badge tap starts a background staff lookup that onViewRecycled cancels.
 */
package app.zenrazo.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.zenrazo.R;

import app.appointments.AppointmentsController;
import app.data.dao.AppointmentSummary;
import app.data.DateTimeUtils;
import app.ui.drawable.HatchDrawable;
import app.db.migrations.AppointmentCursor;
import app.model2.AppointmentGuest;
import app.storage2.CoroutineTask;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.time.DateUtils;
import org.joda.time.DateTimeZone;

/**
 * A base class which adapts appointments to a recyclerview and provides additional accessor methods
 */
public abstract class AppointmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the id of the appointment whose detail container was tapped;
     * AppointmentViewHolder.onClick is the only caller shown.
     */
    public interface ItemClickListener {
        void onItemClick(String appointmentId);
    }
    /**
     * When true, adapter positions include header rows, and getItem subtracts the headers before
     * the cursor lookup; refreshData recomputes firstItemOffset only in this mode.
     */
    public boolean groupByTime = false;
    /**
     * When false, bindAppointment leaves the badge and staff-name views untouched.
     */
    public boolean showStaffCount = false;
    public LayoutInflater inflater;
    public final Context context;
    /**
     * Keys are adapter positions of header rows and values are their dates. refreshData replaces
     * the map from the cursor headers, and keyAt walks the keys in ascending order.
     */
    public SparseArray<Date> timeSlots;
    /**
     * Total count reported by the cursor headers at the last refresh; getItemOffset returns it.
     */
    public int itemCount;
    // used to focus list to first item with time slot beyond the "current" date & time
    public int firstItemOffset = 0;

    /**
     * Full-style date format in the default locale, set to the event zone; used only for header
     * text.
     */
    public DateFormat dateFormat;
    /**
     * Null until setAppointmentSource is given one; getItem reads it without a null check.
     */
    public AppointmentCursor appointmentSource;
    /**
     * Handed to each holder at creation, so holders created before setStaffProvider keep the
     * earlier value.
     */
    public AppointmentsController staffProvider = null;
    public AppointmentListAdapter.ItemClickListener itemClickListener;
    /**
     * Event zone used both for start and end times and for dateFormat.
     */
    public final DateTimeZone timeZone;

    /**
     * Holds the single text view of a date header row.
     */
    public static class DateHeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView dateText;

        public DateHeaderViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.dateItemText);
        }
    }

    /**
     * Holder for a loading row; it keeps no child views.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner class, so its click handling can reach the adapter's itemClickListener and context. It
     * caches the row's views and keeps the staff list of the appointment currently bound.
     */
    public class AppointmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final View rootView;
        public final TextView startTimeText;
        public final TextView endTimeText;
        public final TextView attendeeNamesText;
        public final TextView titleText;
        public final TextView locationText;
        public final TextView statusText;
        public final TextView boothStaffCountText;
        public final TextView boothStaffNamesText;
        public final LinearLayout detailContainer;
        public final TextView pendingText;
        public final TextView respondText;
        /**
         * Null means staff have not been fetched for the current appointmentId; setAppointmentId
         * resets it.
         */
        public List<AppointmentGuest> staffList = null;
        public String appointmentId = null;
        /**
         * The lookup started by the last badge tap; onCancelCleanup nulls it.
         */
        public StaffLookupTask staffLookupTask;
        /**
         * Source for the staff lookup, taken from the adapter's staffProvider at creation.
         */
        public AppointmentsController staffResolver;

        /**
         * rootView is the child with id appointment_root_view, not the inflated view passed in.
         * Both the detail container and the badge route their clicks to onClick.
         */
        public AppointmentViewHolder(View rootView, Drawable backgroundDrawable, AppointmentsController staffResolver, Context context) {
            super(rootView);
            this.staffResolver = staffResolver;
            this.rootView = rootView.findViewById(R.id.appointment_root_view);
            startTimeText = (TextView)rootView.findViewById(R.id.startTimeTextView);
            endTimeText = (TextView)rootView.findViewById(R.id.endTimeTextView);
            attendeeNamesText = (TextView)rootView.findViewById(R.id.attendeeNamesTextView);
            titleText = (TextView)rootView.findViewById(R.id.titleTextView);
            locationText = (TextView)rootView.findViewById(R.id.locationTextView);
            boothStaffCountText = (TextView)rootView.findViewById(R.id.boothStaffCount);
            boothStaffNamesText = (TextView)rootView.findViewById(R.id.boothStaffNamesLabel);
            detailContainer = (LinearLayout)rootView.findViewById(R.id.appointment_detail_container);
            pendingText = (TextView)rootView.findViewById(R.id.pendingTextView);
            respondText = (TextView)rootView.findViewById(R.id.respondTextView);
            statusText = (TextView)rootView.findViewById(R.id.statusTextView);
            detailContainer.setOnClickListener(this);
            boothStaffCountText.setOnClickListener(this);
        }

        /**
         * Expects a task to exist; onViewRecycled checks for null and for an unfinished status
         * before calling.
         */
        public void cancelStaffLookup() {
            staffLookupTask.cancel(true);
        }

        public String getAppointmentId() {
            return appointmentId;
        }

        /**
         * Dropping staffList makes the next badge tap fetch staff for the new id instead of
         * showing the previous appointment's names.
         */
        public void setAppointmentId(String id) {
            appointmentId = id;
            staffList = null;
        }

        /**
         * Passing null as the listener removes it, so taps on the details do nothing.
         */
        public void setDetailClickable(boolean clickable) {
            detailContainer.setOnClickListener(clickable ? this : null);
        }

        @Override
        public void onClick(View v) {
            // A badge tap toggles the names line. When it is visible, the line is hidden. When it
            // is hidden and no list is cached, a lookup starts and shows the names when it
            // finishes. When a list is cached, the line is shown again without a fetch, with the
            // text set by the last lookup.
            if (v.getId() == R.id.boothStaffCount) {
                if (boothStaffNamesText.getVisibility() == View.VISIBLE) {
                    boothStaffNamesText.setVisibility(View.GONE);
                } else {
                    if (staffList == null) {
                        staffLookupTask = new StaffLookupTask();
                        staffLookupTask.execute();
                    } else {
                        boothStaffNamesText.setVisibility(View.VISIBLE);
                    }
                }
            } else if (v.getId() == R.id.appointment_detail_container) {
                // Requires setItemClickListener to have been called; the listener is read without
                // a null check.
                itemClickListener.onItemClick(appointmentId);
            }
        }

        /**
         * Fetches the staff in doInBackground, then builds and shows the name line in
         * onPostExecute.
         */
        public class StaffLookupTask extends CoroutineTask<Void, Void, Void> {

            @Override
            public void onCancelCleanup() {
                // Drops the holder's reference to this task once it is cancelled.
                staffLookupTask = null;
            }

            @Override
            public Void doInBackground(Void... params) {
                // Without a resolver, staffList is left as it was.
                if (staffResolver != null) {
                    staffList = staffResolver.getStaffForAppointment(appointmentId);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void param) {
                // Joins each guest as "first last", with ", " only between entries; two guests
                // "Ann Lee" and "Bo Kim" give "Ann Lee, Bo Kim".
                StringBuilder nameBuilder = new StringBuilder();
                Iterator<AppointmentGuest> staffIter = staffList.iterator();
                while (staffIter.hasNext()) {
                    AppointmentGuest guest = staffIter.next();
                    nameBuilder.append(String.format("%s %s", guest.getFirstName(), guest.getLastName()));
                    if (staffIter.hasNext()) {
                        nameBuilder.append(", ");
                    }
                }
                String attendeeNames = nameBuilder.toString();
                // The joined names are placed into the boothStaffNamesLabel format string before
                // the line is shown.
                boothStaffNamesText.setText(String.format(context.getResources().getString(R.string.boothStaffNamesLabel), attendeeNames));
                boothStaffNamesText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * timeSlots starts empty and itemCount at zero, so the adapter has nothing to map until a
     * source is set.
     */
    public AppointmentListAdapter(Context context, boolean groupByTime, boolean showStaffCount, DateTimeZone timeZone)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        this.groupByTime = groupByTime;

        this.dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
        this.dateFormat.setTimeZone(timeZone.toTimeZone());

        this.itemCount = 0;
        this.timeSlots = new SparseArray<>();
        this.showStaffCount = showStaffCount;
        this.timeZone = timeZone;
    }

    /**
     * Returns the view's RecyclerView params when it has them. Otherwise it builds new params,
     * from the existing generic params if present or else from the default width and height. New
     * params are set on the view so that later edits take effect.
     */
    public static RecyclerView.LayoutParams ensureLayoutParams(View view, int defaultWidth, int defaultHeight) {
        RecyclerView.LayoutParams layoutParams;
        ViewGroup.LayoutParams rawLayoutParams = view.getLayoutParams();
        if (rawLayoutParams instanceof RecyclerView.LayoutParams) {
            layoutParams = (RecyclerView.LayoutParams)rawLayoutParams;
        } else {
            if (rawLayoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(defaultWidth, defaultHeight);
            } else {
                layoutParams = new RecyclerView.LayoutParams(rawLayoutParams);
            }
            view.setLayoutParams(layoutParams);
        }
        return layoutParams;
    }

    /**
     * Truncates now to the minute, then walks the slots in key order and returns the key of the
     * first slot at or after now. Example: slots {0: 9:00, 4: 10:00, 9: 11:00} give 4 at 9:30 and
     * 0 at exactly 9:00. At 12:00 no slot qualifies and the loop ends holding the last key, 9. A
     * null or empty map gives 0.
     */
    public int findCurrentPosition() {
        int position = 0;
        int size;
        if (timeSlots != null) {
            Date now = DateUtils.truncate(new Date(), Calendar.MINUTE);

            position = 0;
            for (size = 0; size < timeSlots.size(); size++) {
                position = timeSlots.keyAt(size);
                Date timeSlot = timeSlots.valueAt(size);
                if (now.getTime() == timeSlot.getTime()) {
                    // timeslot match or first timeslot beyond the current date/time
                    break;
                }
                else if (now.getTime() < timeSlot.getTime()) {
                    // The equal and later cases both stop the walk, so together they act as a "not
                    // before now" test.
                    break;
                }
            }
        }
        return position;
    }

    /**
     * With no source, timeSlots and itemCount keep their previous values. firstItemOffset is
     * recomputed only when grouped, after the new header map is in place.
     */
    public final void refreshData() {
        if (appointmentSource != null) {
            this.timeSlots = appointmentSource.getHeaders().getDateHeaders();
            this.itemCount = appointmentSource.getHeaders().getTotalCount();
        }

        if (appointmentSource != null && groupByTime) {
            firstItemOffset = findCurrentPosition();
        }

    }

    /**
     * Ungrouped positions go straight to the cursor. Grouped positions first subtract the number
     * of header keys strictly below the position, relying on ascending key order. With headers at
     * 0 and 4, position 2 subtracts 1 and gives cursor index 1, and position 5 subtracts 2 and
     * gives index 3. The header position 4 also gives index 3, so callers tell headers apart with
     * hasTimeAt.
     */
    public AppointmentSummary getItem(int position) {
        if (!groupByTime) {
            return appointmentSource.getAppointmentAt(position);
        } else {
            int i = 0;
            for (i = 0; i < timeSlots.size(); i++) {
                int key = timeSlots.keyAt(i);
                if (position > key) {
                    // we are "after" the current key offset (i.e., headers)
                } else {
                    // we are at or "beyond" the current key offset, so we have crossed into a new group/section
                    break;
                }
            }
            return appointmentSource.getAppointmentAt(position-i);
        }
    }

    /**
     * Returns null when the position is not a header key.
     */
    public Date getTimeAt(int position) {
        return timeSlots.get(position);
    }

    /**
     * Returns null when the attendee count is zero. Otherwise a creator flag of null or true names
     * the attendee with their company, and false names the host with the host company. The from or
     * to format is applied only when the flag is non-null. If the result contains ": ", the text
     * up to and including the colon is made bold.
     */
    public final SpannableString buildTimeSummary(AppointmentSummary item) {
        SpannableString output = null;
        String attendee = item.getAttendeeFirstName() + " " + item.getAttendeeLastName();
        String host = item.getHostFirstName() + " " + item.getHostLastName();
        String hostCompany = item.getHostCompany();
        int attCount = item.getAttendeeCount();
        String company = item.getCompany();

        // if item attendee count is 0 then set node name to null
        // else  set node name to attendee name (if creator) else to host name
        String nodeName = (attCount == 0) ? null :
                ((item.getCreator() == null || item.getCreator() == true) ?
                        attendee + (!TextUtils.isEmpty(company) ? ", " + company  : "")   :
                        host + (!TextUtils.isEmpty(hostCompany) ? ", " + hostCompany : ""));

        if (!TextUtils.isEmpty(nodeName)) {
            if (item.getCreator() != null && !item.getCreator()) {
            nodeName = String.format(context.getResources().getString(R.string.appointmentItemFromName), nodeName);
            }
            else if(item.getCreator() != null && item.getCreator()) {
                nodeName = String.format(context.getResources().getString(R.string.appointmentItemToName), nodeName);
            }

            output = new SpannableString(nodeName);
            if (nodeName.contains(": ")) {
                SpanUtils.applyBoldSpan(output, 0, nodeName.indexOf(": ") + 1);
            }
        }
        return output;
    }

    /**
     * Exactly one staff member gives their initials, with a missing name part dropped, so "Jo
     * Park" gives "JP". Any other count, including zero, gives the count in digits. Locale.US
     * fixes the formatting.
     */
    public final String buildStaffBadge(AppointmentSummary item) {
        StringBuilder badgeBuilder = new StringBuilder();
        if (item.getStaffCount() == 1) {
            String firstName = item.getStaffFirstName() == null ? "" : item.getStaffFirstName();
            String lastName = item.getStaffLastName() == null ? "" : item.getStaffLastName();
            badgeBuilder.append(String.format(Locale.US, "%s%s",
                    firstName.isEmpty() ? "" : firstName.charAt(0),
                    lastName.isEmpty() ? "" : lastName.charAt(0)
            ));
        } else {
            badgeBuilder.append(String.valueOf(item.getStaffCount()));
        }
        return badgeBuilder.toString();
    }

    /**
     * Returns the total count from the last refresh.
     */
    public int getItemOffset() {
        return itemCount;
    }

    /**
     * Position to scroll to first; stays 0 unless a grouped refresh found a current slot.
     */
    public int getFirstItemOffset() {
        return firstItemOffset;
    }

    public boolean hasSource() {
        return (appointmentSource != null);
    }

    /**
     * True exactly when the position is a header row.
     */
    public boolean hasTimeAt(int key) {
        return (timeSlots.indexOfKey(key) >=0);
    }

    /**
     * Holders are reused, so the three status labels are hidden first and only the matching case
     * shows one. A pending invite the user did not create shows the respond label. For the
     * creator, attendees 5, declined 1 and pending 2 give total 4 and accepted 2. Total differs
     * from pending and 2 < 5, so the combined status line is shown. If every non-declined invitee
     * is pending, the pending label shows. If there are no declines and no pending invitees,
     * accepted equals the attendee count and every label stays hidden.
     */
    @SuppressLint("StringFormatInvalid")
    public void bindAppointment(AppointmentViewHolder viewHolder, AppointmentSummary appointmentItem) {
        viewHolder.setDetailClickable(true);
        viewHolder.pendingText.setVisibility(View.GONE);
        viewHolder.respondText.setVisibility(View.GONE);
        viewHolder.statusText.setVisibility(View.GONE);
        if ("pending".equalsIgnoreCase(appointmentItem.getSelfAppointmentStatus()) && appointmentItem.getCreator() != null && !appointmentItem.getCreator()) {
                viewHolder.respondText.setVisibility(View.VISIBLE);
                viewHolder.pendingText.setVisibility(View.GONE);
                viewHolder.statusText.setVisibility(View.GONE);
        }
        else if (appointmentItem.getCreator() != null && appointmentItem.getCreator()) {
            int totalInvitees = appointmentItem.getAttendeeCount()-appointmentItem.getAttendeeDeclinedCount();
            int pendingInvitees = appointmentItem.getAttendeePendingCount();
            int acceptedInvitees = totalInvitees - pendingInvitees;
            int declinedInvitees = appointmentItem.getAttendeeDeclinedCount();
            int staffCount = appointmentItem.getStaffCount();

            if(totalInvitees == pendingInvitees) {
                viewHolder.respondText.setVisibility(View.GONE);
                viewHolder.pendingText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setVisibility(View.GONE);
            }
            else if(acceptedInvitees < appointmentItem.getAttendeeCount()) {
                viewHolder.respondText.setVisibility(View.GONE);
                viewHolder.pendingText.setVisibility(View.GONE);
                String acceptedText = String.format(context.getResources().getString(R.string.acceptedCountLabel),acceptedInvitees);
                String declinedText = String.format(context.getResources().getString(R.string.declinedCountLabel),declinedInvitees);
                String pendingText = String.format(context.getResources().getString(R.string.pendingCountLabel),pendingInvitees);
                String staffCountText = String.format(context.getResources().getString(R.string.staffCountLabel),staffCount);
                String statusText = acceptedText+", "+declinedText+", "+pendingText+", "+staffCountText;
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText(statusText);
            }
        }

        // Times are formatted in the event zone, not the device zone.
        String startTimeTxt = DateTimeUtils.formatLocalTime(appointmentItem.getStartTime(), timeZone);
        String endTimeTxt = DateTimeUtils.formatLocalTime(appointmentItem.getEndTime(), timeZone);
        SpannableString startSpan = new SpannableString(startTimeTxt);
        SpannableString endSpan = new SpannableString(endTimeTxt);
        viewHolder.startTimeText.setText(startSpan);
        viewHolder.endTimeText.setText(endSpan);

        String title = appointmentItem.getAppointmentName();
        if (TextUtils.isEmpty(title)) {
            viewHolder.titleText.setVisibility(View.GONE);
        } else {
            viewHolder.titleText.setVisibility(View.VISIBLE);
            viewHolder.titleText.setText(title);
        }

        SpannableString guestListOut = buildTimeSummary(appointmentItem);
        // A null summary, when no attendees are counted, falls back to the booth-staff-only text.
        CharSequence guestListText = TextUtils.isEmpty(guestListOut) ? context.getResources().getString(R.string.appointmentItemBoothStaffOnly) : guestListOut;
        viewHolder.attendeeNamesText.setText(guestListText);

        if (TextUtils.isEmpty(appointmentItem.getLocName())) {
            viewHolder.locationText.setVisibility(View.GONE);
        } else {
            viewHolder.locationText.setVisibility(View.VISIBLE);
            viewHolder.locationText.setText(appointmentItem.getLocName());
        }

        // The id is reassigned only when it changes, so rebinding the same appointment keeps its
        // cached staff list.
        if (! TextUtils.equals(viewHolder.getAppointmentId(), appointmentItem.getAppointmentId())) {
            viewHolder.setAppointmentId(appointmentItem.getAppointmentId());
        }

        // With more than one staff member, the badge gets right padding, the detail container
        // loses its left margin, and the badge is enabled for taps. Otherwise the padding moves to
        // the container's margin and the badge is disabled. requestLayout applies the margin
        // change, and the names line is hidden on every bind. The cast expects MarginLayoutParams
        // on the container.
        if (showStaffCount) {
            ViewGroup.MarginLayoutParams layoutParams =  (ViewGroup.MarginLayoutParams)viewHolder.detailContainer.getLayoutParams();
            viewHolder.boothStaffCountText.setVisibility(View.VISIBLE);
            if (appointmentItem.getStaffCount() > 1) {
                viewHolder.boothStaffCountText.setPadding(0, 0,
                        context.getResources().getDimensionPixelOffset(R.dimen.appointments_list_item_booth_staff_count_circle_padding), 0);
                layoutParams.setMargins(0, 0, 0, 0);
                viewHolder.boothStaffCountText.setEnabled(true);
            } else {
                viewHolder.boothStaffCountText.setPadding(0, 0, 0, 0);
                layoutParams.setMargins(
                        context.getResources().getDimensionPixelOffset(R.dimen.appointments_list_item_booth_staff_count_circle_padding), 0, 0, 0);
                viewHolder.boothStaffCountText.setEnabled(false);
            }
            viewHolder.detailContainer.requestLayout();
            viewHolder.boothStaffCountText.setText(buildStaffBadge(appointmentItem));
            viewHolder.boothStaffNamesText.setVisibility(View.GONE);
        }

        // Clears any background left on the reused row.
        viewHolder.rootView.setBackground(null);
    }

    public void bindDateHeader(DateHeaderViewHolder viewHolder, Date timeSlot) {
        viewHolder.dateText.setText(dateFormat.format(timeSlot));
    }

    /**
     * Inflates the row without attaching it, since RecyclerView attaches it. The hatch drawable
     * uses a line spacing, width and color from resources, and the holder gets the current
     * staffProvider.
     */
    public AppointmentViewHolder createAppointmentHolder(ViewGroup parent) {
        View v = inflater.inflate(R.layout.appointment_list_item, parent, false);
        Resources resources = inflater.getContext().getResources();

        int lineColor = resources.getColor(R.color.light_gray_translucent);
        int lineSpacing = resources.getDimensionPixelSize(R.dimen.appointments_background_line_spacing);
        int lineThickness = resources.getDimensionPixelSize(R.dimen.appointments_background_line_width);
        HatchDrawable backgroundDrawable = new HatchDrawable(lineSpacing, lineThickness, lineColor);
        return new AppointmentViewHolder(v, backgroundDrawable, staffProvider, context);
    }

    /**
     * View type 0 is treated as an appointment row. An unfinished lookup is cancelled so that a
     * fetch started for the old appointment stops before the holder is rebound.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() ==0) {
            AppointmentViewHolder viewHolder = (AppointmentViewHolder)holder;
            if (viewHolder.staffLookupTask != null && viewHolder.staffLookupTask.getStatus() != CoroutineTask.Status.FINISHED) {
                viewHolder.cancelStaffLookup();
            }
        }
    }

    public void setItemClickListener(AppointmentListAdapter.ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setStaffProvider(AppointmentsController provider) {
        staffProvider = provider;
    }

    /**
     * A source that is the same reference, or equal to the current one, does not refresh. Setting
     * null over an existing source clears it, but refreshData then leaves the old headers and
     * count in place.
     */
    public void setAppointmentSource(AppointmentCursor source) {
        if (appointmentSource != source && (source == null || !source.equals(appointmentSource))) {
            appointmentSource = source;
            refreshData();
        }
    }
}
