package app.di;

import com.zenlavo.zenrazo.ui.appointments.AppointmentActivity;
import ea.b_2;

/**
 * Keep this type argument and the Builder's the same activity type.
 */
public abstract interface AppointmentActivitySubcomponent extends b_2<AppointmentActivity> {
  interface Builder extends b_2.a_2<AppointmentActivity> {}
}
