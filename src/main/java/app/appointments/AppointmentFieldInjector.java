/*
 * Dagger members injector that fills the detailsHolder field of AppointmentDetailsFragment2 with
 * an AuditItemRepository, obtained from the provider each time injectMembers runs.
 */
package app.appointments;

import javax.inject.Provider;

import com.zenlavo.zenrazo.ui.appointments.AppointmentDetailsFragment2;

import app.data.repository.AuditItemRepository;

public final class AppointmentFieldInjector implements dagger.MembersInjector<AppointmentDetailsFragment2> {
    private final Provider<AuditItemRepository> detailsHolderProvider;

    public AppointmentFieldInjector(Provider<AuditItemRepository> detailsHolderProvider) {
        this.detailsHolderProvider = detailsHolderProvider;
    }

    @Override
    public void injectMembers(AppointmentDetailsFragment2 instance) {
        injectDetailsHolder(instance, detailsHolderProvider.get());
    }

    /**
     * Static setter that can be used with a repository already obtained. It assigns without a null
     * check, so a null value leaves the field null.
     */
    public static void injectDetailsHolder(AppointmentDetailsFragment2 instance, AuditItemRepository auditItemRepository) {
        instance.detailsHolder = auditItemRepository;
    }
}
