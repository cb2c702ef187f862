/*
 * Dagger members injector that fills two repository fields on SendVeltazoFragment, each pulled
 * from its own provider.
 */
package app.veltazo.ui;

import javax.inject.Provider;

import app.data.repository.AppointmentGuestRepository;
import app.data.repository.AppointmentRepository;


/**
 * Field injection for SendVeltazoFragment; each static method sets one repository field on the
 * fragment directly.
 */
public final class RepositoryMembersInjector implements dagger.MembersInjector<SendVeltazoFragment> {
    private final Provider<AppointmentGuestRepository> primaryProvider;
    private final Provider<AppointmentRepository> secondaryProvider;

    public RepositoryMembersInjector(Provider<AppointmentGuestRepository> primaryProvider, Provider<AppointmentRepository> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public void injectMembers(SendVeltazoFragment instance) {
        // Each injectMembers call asks both providers exactly once, primary first and then
        // secondary.
        injectPrimary(instance, primaryProvider.get());
        injectSecondary(instance, secondaryProvider.get());
    }

    public static void injectPrimary(SendVeltazoFragment instance, AppointmentGuestRepository ar) {
        // Assigns the field directly, so the field must stay visible from this package.
        instance.appointmentGuestRepository = ar;
    }

    public static void injectSecondary(SendVeltazoFragment instance, AppointmentRepository ar) {
        instance.appointmentRepository = ar;
    }

}
