/*
 * Dagger members injector that gives AppointmentsListFragment its AppointmentSummaryRepository,
 * asking the provider on each injectMembers call.
 */
package app.appointments;

import javax.inject.Provider;

import app.data.repository.AppointmentSummaryRepository;

public final class QueryFieldInjector implements dagger.MembersInjector<AppointmentsListFragment> {
    private final Provider<AppointmentSummaryRepository> appointmentSummaryRepositoryProvider;

    public QueryFieldInjector(Provider<AppointmentSummaryRepository> appointmentSummaryRepositoryProvider) {
        this.appointmentSummaryRepositoryProvider = appointmentSummaryRepositoryProvider;
    }

    @Override
    public void injectMembers(AppointmentsListFragment instance) {
        injectAppointmentSummaryRepository(instance, appointmentSummaryRepositoryProvider.get());
    }

    /**
     * Static assignment without checks. It is called from injectMembers and can also be called
     * directly by code holding a repository. This works because the field is reachable within this
     * package.
     */
    public static void injectAppointmentSummaryRepository(AppointmentsListFragment instance, AppointmentSummaryRepository appointmentSummaryRepository) {
        instance.appointmentSummaryRepository = appointmentSummaryRepository;
    }
}
