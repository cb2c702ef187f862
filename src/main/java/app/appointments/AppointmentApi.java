package app.appointments;

import app.zenrazo.core.TimeZoneProvider;

import app.data.dao.AppointmentDetailGuest;
import app.data.dao.LeadAppointment;

/**
 * Creates request objects for staff and attendees, and also supplies a time zone through its
 * parent interface.
 */
public interface AppointmentApi extends TimeZoneProvider {
    AppointmentDetailGuest createStaffRequest(String firstName, String lastName, String company);
    LeadAppointment createAttendeeRequest(String name, String email);
}
