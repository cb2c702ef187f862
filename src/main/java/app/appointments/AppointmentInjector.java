package app.appointments;

import com.zenlavo.zenrazo.ui.appointments.AppointmentDetailsOverviewFragment;

import app.data.repository.AuditItemRepository;

public final class AppointmentInjector implements da.a_2<AppointmentDetailsOverviewFragment> {

    /**
     * Assigns the field directly, so this must run before the fragment reads auditItemRepository.
     */
    public static void injectAuditItemRepository(AppointmentDetailsOverviewFragment instance, AuditItemRepository auditItemRepository) {
        instance.auditItemRepository = auditItemRepository;
    }
}
