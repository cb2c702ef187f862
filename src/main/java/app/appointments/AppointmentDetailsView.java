/*
 * View contract for appointment detail screens: overlay, toggle and time-zone callbacks, plus the
 * appointments controller and a message display.
 */
package app.appointments;

import app.zenrazo.core.OverlayCallbacks;
import app.zenrazo.core.TimeZoneProvider;
import app.zenrazo.core.ToggleListener;

import app.appointments.AppointmentsController;

public interface AppointmentDetailsView extends OverlayCallbacks, ToggleListener, TimeZoneProvider {

    AppointmentsController getAppointmentsController();

    void showMessage(String appointmentId);
}
