package app.di;

import com.zenlavo.zenrazo.ui.appointments.AppointmentDetailsFragment;
import ea.b_2;

/**
 * Keep this type argument and the Builder's the same fragment type.
 */
public abstract interface AppointmentListSubcomponent extends b_2<AppointmentDetailsFragment> {
  interface Builder extends b_2.a_2<AppointmentDetailsFragment> {}
}
