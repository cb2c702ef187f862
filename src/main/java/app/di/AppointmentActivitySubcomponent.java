/*
 * Injects dependencies into AppointmentActivity instances; the nested Builder is the
 * AndroidInjector.Factory that creates this injector.
 */
package app.di;

import com.zenlavo.zenrazo.ui.appointments.AppointmentActivity;
import dagger.android.AndroidInjector;

public abstract interface AppointmentActivitySubcomponent extends AndroidInjector<AppointmentActivity> {
  interface Builder extends AndroidInjector.Factory<AppointmentActivity> {}
}
