/*
 * Declares appointment storage operations: batch insert, bulk status marking and deletion, a row
 * count, and plain or guest-joined lookups.
 */
package app.data.dao;

import app.model2.Appointment;

import java.util.List;

public interface AppointmentDao {

  void insert(Appointment... appointments);

  void markUnstaffedDeleted();

  List<LeadAppointment> getUpcoming(String referenceIdHash);

  LeadAppointment getByIdAndReference(String id, String referenceIdHash);

  int getCount();

  Appointment getById(String id);

  void deleteAll();
}
