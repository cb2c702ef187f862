/*
 * Dagger members injector that assigns an AuditItemRepository from its provider to the
 * auditItemRepository field of AppointmentDetailsOverviewFragment whenever injectMembers is
 * called.
 */
package app.appointments;

import javax.inject.Provider;

import com.zenlavo.zenrazo.ui.appointments.AppointmentDetailsOverviewFragment;

import app.data.repository.AuditItemRepository;

public final class AppointmentInjector implements dagger.MembersInjector<AppointmentDetailsOverviewFragment> {
    private final Provider<AuditItemRepository> auditItemRepositoryProvider;

    public AppointmentInjector(Provider<AuditItemRepository> auditItemRepositoryProvider) {
        this.auditItemRepositoryProvider = auditItemRepositoryProvider;
    }

    @Override
    public void injectMembers(AppointmentDetailsOverviewFragment instance) {
        injectAuditItemRepository(instance, auditItemRepositoryProvider.get());
    }

    /**
     * Performs the assignment itself without checking the value. Because it is static, it needs
     * neither an injector instance nor a provider.
     */
    public static void injectAuditItemRepository(AppointmentDetailsOverviewFragment instance, AuditItemRepository auditItemRepository) {
        instance.auditItemRepository = auditItemRepository;
    }
}
