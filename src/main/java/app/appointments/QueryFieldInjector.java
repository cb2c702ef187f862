package app.appointments;

import app.data.repository.AppointmentSummaryRepository;

public final class QueryFieldInjector implements da.a_2<AppointmentsListFragment> {

    /**
     * Assigns the field directly, so this must run before the fragment reads it.
     */
    public static void injectAppointmentSummaryRepository(AppointmentsListFragment instance, AppointmentSummaryRepository appointmentSummaryRepository) {
        instance.appointmentSummaryRepository = appointmentSummaryRepository;
    }
}
