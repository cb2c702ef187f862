package app.appointments;

import app.zenrazo.core.TimeZoneProvider;

import app.data.dao.AppointmentDetailGuest;
import app.data.dao.LeadAppointment;

/**
 * Looks up a lead's appointment and a guest of an appointment (the lead result's check-in card),
 * and also supplies a time zone through its parent interface.
 */
public interface AppointmentApi extends TimeZoneProvider {
    AppointmentDetailGuest createStaffRequest(String referenceIdHash, String appointmentId, String type);
    LeadAppointment createAttendeeRequest(String appointmentId, String referenceIdHash);
}
