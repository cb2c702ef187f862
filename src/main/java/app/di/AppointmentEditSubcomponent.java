package app.di;

import com.zenlavo.zenrazo.ui.appointments.AppointmentDetailsOverviewFragment;
import ea.b_2;

/**
 * Keep this type argument and the Builder's the same fragment type.
 */
public abstract interface AppointmentEditSubcomponent extends b_2<AppointmentDetailsOverviewFragment> {
  interface Builder extends b_2.a_2<AppointmentDetailsOverviewFragment> {}
}
