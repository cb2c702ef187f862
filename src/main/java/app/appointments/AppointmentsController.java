package app.appointments;

import app.data.dao.AppointmentSummary;

/**
 * The user's appointments as the home dashboard sees them: whether the appointments feature is on
 * and the next ones.
 */
public interface AppointmentsController {
    int getUpcomingAppointmentsCount();

    AppointmentSummary getUpcomingAppointment();

    boolean hasAppointments();
}
