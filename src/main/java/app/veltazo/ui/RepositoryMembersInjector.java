package app.veltazo.ui;

import app.data.repository.AppointmentGuestRepository;
import app.data.repository.AppointmentRepository;

import dagger.MembersInjector;

/**
 * Field injection for SendVeltazoFragment; each static method sets one repository field on the
 * fragment directly.
 */
public final class RepositoryMembersInjector implements MembersInjector<SendVeltazoFragment> {

    public static void injectPrimary(SendVeltazoFragment instance, AppointmentGuestRepository ar) {
        instance.appointmentGuestRepository = ar;
    }

    public static void injectSecondary(SendVeltazoFragment instance, AppointmentRepository ar) {
        instance.appointmentRepository = ar;
    }

}
