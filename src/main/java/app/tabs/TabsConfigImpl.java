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
        return getGathererPrefs().isAppointmentsEnabled();
    }

    @Override
    public boolean hasAppointments() {
        return isEnabled();
    }

    @Override
    public int getUpcomingAppointmentsCount() {
        String referenceIdHash = getGathererPrefs().getReferenceIdHash();
        return referenceIdHash == null ? 0 : getAppointmentSummaryRepository().getSummaryCount(referenceIdHash);
    }

    @Override
    public AppointmentSummary getUpcomingAppointment() {
        String referenceIdHash = getGathererPrefs().getReferenceIdHash();
        return referenceIdHash == null ? null : getAppointmentSummaryRepository().getSummaryByReference(referenceIdHash, getEventTimeZone());
    }

    @Override
    public String getStaffId() {
        return getGathererPrefs().getReferenceIdHash();
    }

    @Override
    public List<AppointmentGuest> getStaffForAppointment(String appointmentId) {
        return getAppointmentGuestRepository().getGuestsByAppointment(appointmentId);
    }
}
