package app.appointments;

import com.zenlavo.zenrazo.ui.appointments.AppointmentActivity;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;

import app.data.repository.AppointmentGuestRepository;
import app.data.repository.AppointmentRepository;

/**
 * Each method assigns one field directly. All of them must run before the activity uses those
 * fields.
 */
public final class AppointmentActivityInjector implements da.a_2<AppointmentActivity> {

    public static void injectGuestRepository(AppointmentActivity instance, AppointmentGuestRepository appointmentGuestRepository) {
        instance.guestRepository = appointmentGuestRepository;
    }

    public static void injectAppointmentRepository(AppointmentActivity instance, AppointmentRepository appointmentRepository) {
        instance.appointmentRepository = appointmentRepository;
    }

    /**
     * Takes the concrete LeadControllerImpl rather than an interface.
     */
    public static void injectLeadsController(AppointmentActivity instance, LeadControllerImpl leadControllerImpl) {
        instance.leadsController = leadControllerImpl;
    }
}
