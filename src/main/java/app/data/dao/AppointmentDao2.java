package app.data.dao;

import app.model2.BcsImageType;
import app.model2.LeadAssociatedData;

/**
 * Reads one appointment's associated data for the given image type. deleteAll clears every stored
 * row.
 */
public interface AppointmentDao2 {
    LeadAssociatedData getAppointment(String appointmentId, BcsImageType imageType);
    void insertAll(LeadAssociatedData... createLeadEvent);
    void deleteAll();
}
