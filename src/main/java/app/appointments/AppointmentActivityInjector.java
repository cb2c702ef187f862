/*
 * Dagger members injector for AppointmentActivity. injectMembers takes one instance from each of
 * three providers and assigns them, through the static inject methods, to the activity's
 * guestRepository, appointmentRepository and leadsController fields. The providers are asked again
 * on every injectMembers call, so how they are bound decides whether the activity gets shared or
 * new objects.
 */
package app.appointments;

import javax.inject.Provider;

import com.zenlavo.zenrazo.ui.appointments.AppointmentActivity;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;

import app.data.repository.AppointmentGuestRepository;
import app.data.repository.AppointmentRepository;

public final class AppointmentActivityInjector implements dagger.MembersInjector<AppointmentActivity> {
    private final Provider<AppointmentGuestRepository> guestRepositoryProvider;
    private final Provider<AppointmentRepository> appointmentRepositoryProvider;
    private final Provider<LeadControllerImpl> leadsControllerProvider;

    public AppointmentActivityInjector(Provider<AppointmentGuestRepository> guestRepositoryProvider, Provider<AppointmentRepository> appointmentRepositoryProvider, Provider<LeadControllerImpl> leadsControllerProvider) {
        this.guestRepositoryProvider = guestRepositoryProvider;
        this.appointmentRepositoryProvider = appointmentRepositoryProvider;
        this.leadsControllerProvider = leadsControllerProvider;
    }

    /**
     * Fields are set in this order: guest repository, appointment repository, leads controller. If
     * a provider's get throws, the fields after it stay unset.
     */
    @Override
    public void injectMembers(AppointmentActivity instance) {
        injectGuestRepository(instance, guestRepositoryProvider.get());
        injectAppointmentRepository(instance, appointmentRepositoryProvider.get());
        injectLeadsController(instance, leadsControllerProvider.get());
    }

    /**
     * The static setters assign without any check and can also be called with values obtained
     * elsewhere.
     */
    public static void injectGuestRepository(AppointmentActivity instance, AppointmentGuestRepository appointmentGuestRepository) {
        instance.guestRepository = appointmentGuestRepository;
    }

    public static void injectAppointmentRepository(AppointmentActivity instance, AppointmentRepository appointmentRepository) {
        instance.appointmentRepository = appointmentRepository;
    }

    public static void injectLeadsController(AppointmentActivity instance, LeadControllerImpl leadControllerImpl) {
        instance.leadsController = leadControllerImpl;
    }
}
