package app.data.repository;

import java.util.Arrays;
import java.util.List;

import app.data.dao.AppointmentDetailGuest;
import app.data.dao.AppointmentGuestDao;
import app.model2.AppointmentGuest;

import ua.Intrinsics;

/**
 * Wraps AppointmentGuestDao. Each method checks its arguments and forwards to one DAO call.
 */
public final class AppointmentGuestRepository {
    public final AppointmentGuestDao appointmentGuestDao;

    public AppointmentGuestRepository(AppointmentGuestDao appointmentGuestDao) {
        Intrinsics.f(appointmentGuestDao, "appointmentGuestDao");
        this.appointmentGuestDao = appointmentGuestDao;
    }

    public final void clear() {
        appointmentGuestDao.deleteAll();
    }

    public final List<AppointmentGuest> getGuestsByAppointment(String appointmentId) {
        Intrinsics.f(appointmentId, "appointmentId");
        return appointmentGuestDao.getStaffGuests(appointmentId);
    }

    public final List<AppointmentDetailGuest> getGuestReferences(String appointmentId) {
        Intrinsics.f(appointmentId, "appointmentId");
        return appointmentGuestDao.getCreatorGuests(appointmentId);
    }

    public final List<AppointmentDetailGuest> getGuestsByType(String appointmentId, String type) {
        Intrinsics.f(appointmentId, "appointmentId");
        Intrinsics.f(type, "type");
        return appointmentGuestDao.getGuestsByType(appointmentId, type);
    }

    /**
     * The arguments are reordered here: the DAO takes appointmentId, type, referenceIdHash.
     */
    public final AppointmentDetailGuest findGuest(String referenceIdHash, String appointmentId, String type) {
        Intrinsics.f(referenceIdHash, "referenceIdHash");
        Intrinsics.f(appointmentId, "appointmentId");
        Intrinsics.f(type, "type");
        return appointmentGuestDao.findGuest(appointmentId, type, referenceIdHash);
    }

    public final String getAppointmentIdByReference(String referenceIdHash) {
        Intrinsics.f(referenceIdHash, "referenceIdHash");
        return appointmentGuestDao.findContactStub(referenceIdHash);
    }

    public final void insertGuests(AppointmentGuest... appointmentGuests) {
        Intrinsics.f(appointmentGuests, "appointmentGuests");
        // The DAO receives a new array of the same length, not the caller's varargs array.
        appointmentGuestDao.insertGuests(Arrays.copyOf(appointmentGuests, appointmentGuests.length));
    }

    /**
     * Only guestType is checked; ids go through as given. This calls updateGuestTypes, not a
     * delete, passing guestType as the value.
     */
    public final void deleteGuests(List<String> ids, String guestType) {
        Intrinsics.f(guestType, "guestType");
        appointmentGuestDao.updateGuestTypes(ids, guestType);
    }
}
