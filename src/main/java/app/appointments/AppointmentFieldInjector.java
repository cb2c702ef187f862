package app.appointments;

import com.zenlavo.zenrazo.ui.appointments.AppointmentDetailsFragment2;

import app.data.repository.AuditItemRepository;

public final class AppointmentFieldInjector implements da.a_2<AppointmentDetailsFragment2> {

    /**
     * The AuditItemRepository is stored in the field named detailsHolder, and it must be set
     * before the fragment uses it.
     */
    public static void injectDetailsHolder(AppointmentDetailsFragment2 instance, AuditItemRepository auditItemRepository) {
        instance.detailsHolder = auditItemRepository;
    }
}
