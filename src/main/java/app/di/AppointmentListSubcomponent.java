/*
 * Injects dependencies into AppointmentDetailsFragment instances; the nested Builder is the
 * AndroidInjector.Factory that creates this injector.
 */
package app.di;

import com.zenlavo.zenrazo.ui.appointments.AppointmentDetailsFragment;
import dagger.android.AndroidInjector;

public abstract interface AppointmentListSubcomponent extends AndroidInjector<AppointmentDetailsFragment> {
  interface Builder extends AndroidInjector.Factory<AppointmentDetailsFragment> {}
}
