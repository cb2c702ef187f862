package app.tabs;

import android.content.Context;

import java.util.List;

import app.appointments.AppointmentsController;
import app.data.dao.AppointmentSummary;
import app.model2.AppointmentGuest;
import app.zenrazo.core.SessionController;

/**
 * The appointments feature for the tabs, the dashboard and the lead filters: whether the account
 * has it, and the user's next appointments (the next seven days, by the user's reference hash).
 */
public class TabsConfigImpl extends SessionController implements AppointmentsController {

    public TabsConfigImpl(Context context) {
        super(context);
    }

    /**
     * The appointments tab and filter show only when the account has the appointments feature.
     */
    public boolean isEnabled() {
        return getEventDataSource().isAppointmentsEnabled();
    }

    @Override
    public boolean hasAppointments() {
        return isEnabled();
    }

    @Override
    public int getUpcomingAppointmentsCount() {
        String referenceIdHash = getEventDataSource().getReferenceIdHash();
        return referenceIdHash == null ? 0 : getScanRepository().getSummaryCount(referenceIdHash);
    }

    @Override
    public AppointmentSummary getUpcomingAppointment() {
        String referenceIdHash = getEventDataSource().getReferenceIdHash();
        return referenceIdHash == null ? null : getScanRepository().getSummaryByReference(referenceIdHash, getEventTimeZone());
    }

    @Override
    public String getStaffId() {
        return getEventDataSource().getReferenceIdHash();
    }

    @Override
    public List<AppointmentGuest> getStaffForAppointment(String appointmentId) {
        return getBadgeRepository().getGuestsByAppointment(appointmentId);
    }
}
