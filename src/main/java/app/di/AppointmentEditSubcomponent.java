/*
 * Injects dependencies into AppointmentDetailsOverviewFragment instances; the nested Builder is
 * the AndroidInjector.Factory that creates this injector for each fragment.
 */
package app.di;

import com.zenlavo.zenrazo.ui.appointments.AppointmentDetailsOverviewFragment;
import dagger.android.AndroidInjector;

public abstract interface AppointmentEditSubcomponent extends AndroidInjector<AppointmentDetailsOverviewFragment> {
  interface Builder extends AndroidInjector.Factory<AppointmentDetailsOverviewFragment> {}
}
