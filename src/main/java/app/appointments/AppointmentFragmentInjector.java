package app.appointments;

import com.zenlavo.zenrazo.ui.appointments.PrivateNotesFragment;

import app.data.repository.AppointmentRepository;

public final class AppointmentFragmentInjector implements da.a_2<PrivateNotesFragment> {
    /**
     * Assigns the field directly, so this must run before the fragment reads
     * appointmentRepository.
     */
    public static void injectAppointmentRepository(PrivateNotesFragment instance, AppointmentRepository appointmentRepository) {
        instance.appointmentRepository = appointmentRepository;
    }
}
