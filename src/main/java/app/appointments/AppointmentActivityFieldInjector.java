package app.appointments;

import com.zenlavo.zenrazo.ui.appointments.AppointmentDetailsFragment;

import app.data.repository.AuditItemRepository;

public final class AppointmentActivityFieldInjector implements da.a_2<AppointmentDetailsFragment> {

    /**
     * The AuditItemRepository is stored in the field named detailsHelper, and it must be set
     * before the fragment uses it.
     */
    public static void injectDetailsHelper(AppointmentDetailsFragment instance, AuditItemRepository auditItemRepository) {
        instance.detailsHelper = auditItemRepository;
    }
}
