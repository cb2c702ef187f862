/*
 * Injects dependencies into AppointmentsListFragment instances; the nested Builder is the factory
 * that creates this injector.
 */
package app.di;

import app.appointments.AppointmentsListFragment;
import dagger.android.AndroidInjector;

public abstract interface AdapterInjectorSubcomponent extends AndroidInjector<AppointmentsListFragment> {
  interface Builder extends AndroidInjector.Factory<AppointmentsListFragment> {}
}
