/*
 * Checks arguments for null and forwards each call to one AppointmentDao method, returning its
 * result unchanged.
 */
package app.data.repository;

import java.util.Arrays;
import java.util.List;

import app.data.dao.AppointmentDao;
import app.data.dao.LeadAppointment;
import app.model2.Appointment;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentRepository {
    public final AppointmentDao appointmentDao;

    public AppointmentRepository(AppointmentDao appointmentDao) {
        Intrinsics.checkNotNullParameter(appointmentDao, "appointmentDao");
        this.appointmentDao = appointmentDao;
    }

    public final void clear() {
        appointmentDao.deleteAll();
    }

    public final int getCount() {
        return appointmentDao.getCount();
    }

    /**
     * The appointment id and reference hash reach getByIdAndReference in the same order as this
     * method's parameters.
     */
    public final LeadAppointment findAppointment(String appointmentId, String referenceIdHash) {
        Intrinsics.checkNotNullParameter(appointmentId, "appointmentId");
        Intrinsics.checkNotNullParameter(referenceIdHash, "referenceIdHash");
        return appointmentDao.getByIdAndReference(appointmentId, referenceIdHash);
    }

    /**
     * The list comes from the DAO's getUpcoming query for the given hash.
     */
    public final List<LeadAppointment> findByReferenceHash(String referenceIdHash) {
        Intrinsics.checkNotNullParameter(referenceIdHash, "referenceIdHash");
        return appointmentDao.getUpcoming(referenceIdHash);
    }

    public final Appointment findAppointmentById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return appointmentDao.getById(id);
    }

    public final void insertAppointments(Appointment... appointments) {
        Intrinsics.checkNotNullParameter(appointments, "appointments");
        // The DAO receives a copy of the varargs array, not the caller's own array.
        appointmentDao.insert(Arrays.copyOf(appointments, appointments.length));
    }

    /**
     * Forwards to markUnstaffedDeleted rather than deleteAll; clear() is the method that calls
     * deleteAll.
     */
    public final void deleteAllAppointments() {
        appointmentDao.markUnstaffedDeleted();
    }
}
