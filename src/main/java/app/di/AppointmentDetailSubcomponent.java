package app.di;

import com.zenlavo.zenrazo.ui.appointments.AppointmentDetailsFragment2;
import ea.b_2;

/**
 * Keep this type argument and the Builder's the same fragment type.
 */
public abstract interface AppointmentDetailSubcomponent extends b_2<AppointmentDetailsFragment2> {
  interface Builder extends b_2.a_2<AppointmentDetailsFragment2> {}
}
