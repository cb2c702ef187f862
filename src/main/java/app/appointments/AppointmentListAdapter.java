/*
 * RecyclerView adapter that shows appointment rows interleaved with date header rows, building on
 * the core adapter for data lookup and binding. It uses three view types: 0 for an appointment, 2
 * for a date header, and 4 for a single empty-list row shown when a source exists but holds no
 * items. getItemViewType picks the type from getItemOffset and hasTimeAt. onCreateViewHolder and
 * onBindViewHolder switch on the same three numbers, so any new type must be added to all three
 * methods.
 */
package app.appointments;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.zenrazo.R;

import app.data.dao.AppointmentSummary;

import crash.reporter.CrashReporter;

import org.joda.time.DateTimeZone;

/**
 * Lists appointments grouped under date headers.
 */
public class AppointmentListAdapter extends app.zenrazo.core.AppointmentListAdapter {
    /**
     * Left and right margin applied to every row except the empty row. A value of zero or less
     * means no side margin.
     */
    public final int sectionPadding;

    public AppointmentListAdapter(
            Context context,
            boolean showAppointmentTypes,
            int sectionPadding,
            int itemIconSize,
            boolean isStaffCountRequired,
            DateTimeZone timezone
    ) {
        super(context, showAppointmentTypes, isStaffCountRequired, timezone);
        this.sectionPadding = sectionPadding;
    }

    @Override
    public int getItemCount() {
        if (!hasSource()) {
            return 0;
        }
        // With a source, an item offset of zero still yields one row, the empty message. For
        // example, offset 0 gives 1 row and offset 7 gives 7 rows. Without a source, nothing is
        // shown.
        return Math.max(1, getItemOffset());
    }

    @Override
    public int getItemViewType(int position) {
        // Empty data
        if (getItemOffset() == 0) {
            return 4;
        }

        // Date header
        if (hasTimeAt(position)) {
            return 2;
        }
        // Appointment
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                // A null item at an appointment position is recorded as a crash breadcrumb before
                // throwing, so the crash report carries the failing position.
                AppointmentSummary summary = getItem(position);
                if (summary == null) {
                    String message = "The AppointmentSummary is NULL, getting the position " + position;
                    CrashReporter.leaveBreadcrumb(message);
                    throw new NullPointerException(message);
                }
                bindAppointment((AppointmentViewHolder) holder, summary);
                break;
            case 2:
                bindDateHeader((DateHeaderViewHolder) holder, getTimeAt(position));
                break;
            case 4:
                // nothing to bind here
                break;
            default:
                throw new UnsupportedOperationException("Unsupported View Type Created! " + getItemViewType(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                holder = createAppointmentHolder(parent);
                break;
            case 2:
                holder = new DateHeaderViewHolder(inflater.inflate(R.layout.appointment_list_section_item, parent, false));
                break;
            case 4:
                holder = new LoadingViewHolder(inflater.inflate(R.layout.appointment_list_empty_msg, parent, false));
                break;
            default:
                throw new UnsupportedOperationException("Unsupported View Type, Cannot Create: " + viewType);
        }
        // The empty row keeps its layout's own params. Every other row is forced to full width and
        // wrapped height. Its side margins are set to sectionPadding, or explicitly to 0, so no
        // margin left in the params returned by ensureLayoutParams remains.
        if (viewType != 4) {
            ViewGroup.MarginLayoutParams params = ensureLayoutParams(holder.itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (params != null) {
                if (sectionPadding > 0) {
                    params.rightMargin = sectionPadding;
                    params.leftMargin = sectionPadding;
                } else {
                    params.rightMargin = 0;
                    params.leftMargin = 0;
                }
                holder.itemView.setLayoutParams(params);
            }
        }

        return holder;
    }
}
