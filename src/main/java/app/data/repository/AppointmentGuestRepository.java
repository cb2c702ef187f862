/*
 * Forwards appointment guest reads and writes to an AppointmentGuestDao after rejecting null
 * arguments. Each method makes exactly one DAO call and returns its result unchanged, so queries,
 * ordering and transactions live in the DAO. The DAO is fixed at construction and shared by every
 * method.
 */
package app.data.repository;

import java.util.Arrays;
import java.util.List;

import app.data.dao.AppointmentDetailGuest;
import app.data.dao.AppointmentGuestDao;
import app.model2.AppointmentGuest;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentGuestRepository {
    public final AppointmentGuestDao appointmentGuestDao;

    public AppointmentGuestRepository(AppointmentGuestDao appointmentGuestDao) {
        Intrinsics.checkNotNullParameter(appointmentGuestDao, "appointmentGuestDao");
        this.appointmentGuestDao = appointmentGuestDao;
    }

    /**
     * Empties the guest table through deleteAll, with no filter by appointment.
     */
    public final void clear() {
        appointmentGuestDao.deleteAll();
    }

    public final List<AppointmentGuest> getGuestsByAppointment(String appointmentId) {
        Intrinsics.checkNotNullParameter(appointmentId, "appointmentId");
        return appointmentGuestDao.getStaffGuests(appointmentId);
    }

    /**
     * Answered by the DAO's findCreator query for the appointment id; its rows are whatever that
     * query selects.
     */
    public final List<AppointmentDetailGuest> getGuestReferences(String appointmentId) {
        Intrinsics.checkNotNullParameter(appointmentId, "appointmentId");
        return appointmentGuestDao.findCreator(appointmentId);
    }

    public final List<AppointmentDetailGuest> getGuestsByType(String appointmentId, String type) {
        Intrinsics.checkNotNullParameter(appointmentId, "appointmentId");
        Intrinsics.checkNotNullParameter(type, "type");
        return appointmentGuestDao.findByAppointmentIdAndType(appointmentId, type);
    }

    /**
     * Argument order differs here. The hash comes first in this signature but goes last to the
     * DAO, after appointment id and type.
     */
    public final AppointmentDetailGuest findGuest(String referenceIdHash, String appointmentId, String type) {
        Intrinsics.checkNotNullParameter(referenceIdHash, "referenceIdHash");
        Intrinsics.checkNotNullParameter(appointmentId, "appointmentId");
        Intrinsics.checkNotNullParameter(type, "type");
        return appointmentGuestDao.findGuest(appointmentId, type, referenceIdHash);
    }

    /**
     * Looks up by reference hash alone through findContactStub and returns the DAO's String result
     * as is.
     */
    public final String getAppointmentIdByReference(String referenceIdHash) {
        Intrinsics.checkNotNullParameter(referenceIdHash, "referenceIdHash");
        return appointmentGuestDao.findContactStub(referenceIdHash);
    }

    public final void insertGuests(AppointmentGuest... appointmentGuests) {
        Intrinsics.checkNotNullParameter(appointmentGuests, "appointmentGuests");
        // Arrays.copyOf passes a fresh array of the same length, so the DAO never holds the
        // caller's varargs array.
        appointmentGuestDao.insertGuests(Arrays.copyOf(appointmentGuests, appointmentGuests.length));
    }

    /**
     * Only guestType is null-checked; ids passes straight through. Both go to the DAO's
     * updateGuestTypes, not to a delete call.
     */
    public final void deleteGuests(List<String> ids, String guestType) {
        Intrinsics.checkNotNullParameter(guestType, "guestType");
        appointmentGuestDao.updateGuestTypes(ids, guestType);
    }
}
