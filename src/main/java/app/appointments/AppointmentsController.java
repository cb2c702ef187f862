package app.appointments;

import java.util.List;

import app.data.dao.AppointmentSummary;
import app.model2.AppointmentGuest;

import org.joda.time.DateTimeZone;

/**
 * The user's appointments as the home dashboard sees them: whether the appointments feature is on
 * and the next ones.
 */
public interface AppointmentsController {
    int getUpcomingAppointmentsCount();

    AppointmentSummary getUpcomingAppointment();

    boolean hasAppointments();

    /** The user's reference hash: the staff member whose calendar the appointments list shows. */
    String getStaffId();

    /** The booth staff of one appointment (the organization list's staff names). */
    List<AppointmentGuest> getStaffForAppointment(String appointmentId);

    DateTimeZone getEventTimeZone();
}
