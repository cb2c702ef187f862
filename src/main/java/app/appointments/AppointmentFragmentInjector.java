/*
 * Dagger members injector that sets the appointmentRepository field of PrivateNotesFragment from a
 * provider, asking the provider for an instance on every injectMembers call.
 */
package app.appointments;

import javax.inject.Provider;

import com.zenlavo.zenrazo.ui.appointments.PrivateNotesFragment;

import app.data.repository.AppointmentRepository;

public final class AppointmentFragmentInjector implements dagger.MembersInjector<PrivateNotesFragment> {
    private final Provider<AppointmentRepository> appointmentRepositoryProvider;

    public AppointmentFragmentInjector(Provider<AppointmentRepository> appointmentRepositoryProvider) {
        this.appointmentRepositoryProvider = appointmentRepositoryProvider;
    }

    @Override
    public void injectMembers(PrivateNotesFragment instance) {
        injectAppointmentRepository(instance, appointmentRepositoryProvider.get());
    }

    /**
     * Plain field assignment with no check. injectMembers delegates to it, and it can also be
     * called directly with a repository in hand.
     */
    public static void injectAppointmentRepository(PrivateNotesFragment instance, AppointmentRepository appointmentRepository) {
        instance.appointmentRepository = appointmentRepository;
    }
}
