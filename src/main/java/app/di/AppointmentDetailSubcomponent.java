/*
 * Injects dependencies into AppointmentDetailsFragment2 instances; the nested Builder is the
 * AndroidInjector.Factory that creates this injector.
 */
package app.di;

import com.zenlavo.zenrazo.ui.appointments.AppointmentDetailsFragment2;
import dagger.android.AndroidInjector;

public abstract interface AppointmentDetailSubcomponent extends AndroidInjector<AppointmentDetailsFragment2> {
  interface Builder extends AndroidInjector.Factory<AppointmentDetailsFragment2> {}
}
