/*
 * Dagger members injector that sets the detailsHelper field of an AppointmentDetailsFragment to an
 * AuditItemRepository, taken from the provider on each injectMembers call.
 */
package app.appointments;

import javax.inject.Provider;

import com.zenlavo.zenrazo.ui.appointments.AppointmentDetailsFragment;

import app.data.repository.AuditItemRepository;

public final class AppointmentActivityFieldInjector implements dagger.MembersInjector<AppointmentDetailsFragment> {
    private final Provider<AuditItemRepository> detailsHelperProvider;

    public AppointmentActivityFieldInjector(Provider<AuditItemRepository> detailsHelperProvider) {
        this.detailsHelperProvider = detailsHelperProvider;
    }

    @Override
    public void injectMembers(AppointmentDetailsFragment instance) {
        injectDetailsHelper(instance, detailsHelperProvider.get());
    }

    /**
     * Being static, it can be called with a repository already in hand and needs no provider; the
     * value is assigned without a null check.
     */
    public static void injectDetailsHelper(AppointmentDetailsFragment instance, AuditItemRepository auditItemRepository) {
        instance.detailsHelper = auditItemRepository;
    }
}
