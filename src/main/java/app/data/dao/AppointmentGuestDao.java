/*
 * Declares the reads and writes on the appointment_guests table, with a helper that chooses
 * between a per-contact-stub type update and a table-wide one depending on whether a stub list is
 * given.
 */
package app.data.dao;

import kotlin.jvm.internal.Intrinsics;

import app.model2.AppointmentGuest;

import java.util.List;

public interface AppointmentGuestDao {
    void deleteAll();

    List<AppointmentDetailGuest> findByAppointmentIdAndType(String appointmentId, String guestType);

    String findContactStub(String referenceIdHash);

    List<AppointmentDetailGuest> findCreator(String appointmentId);

    AppointmentDetailGuest findGuest(String appointmentId, String guestType, String referenceIdHash);

    List<AppointmentGuest> getStaffGuests(String appointmentId);

    void insertGuests(AppointmentGuest... guests);

    void updateAllGuestTypes(String guestType);

    void updateGuestTypes(List<String> contactStubs, String guestType);

    void updateGuestTypesByContactStub(List<String> contactStubs, String guestType);

    public static final class GuestTypeHelper {
        // Without contact stubs the type is applied to every guest.
        public static void applyGuestType(AppointmentGuestDao dao, List<String> contactStubs, String guestType) {
            Intrinsics.checkNotNullParameter(guestType, "guestType");
            // Only null selects the table-wide update. An empty but non-null list goes to the
            // per-stub update, which then changes no row.
            if (contactStubs != null) {
                dao.updateGuestTypesByContactStub(contactStubs, guestType);
            } else {
                dao.updateAllGuestTypes(guestType);
            }
        }
    }
}
