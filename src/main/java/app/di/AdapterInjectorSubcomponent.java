package app.di;

import app.appointments.AppointmentsListFragment;
import ea.b_2;

/**
 * Keep this type argument and the Builder's the same fragment type.
 */
public abstract interface AdapterInjectorSubcomponent extends b_2<AppointmentsListFragment> {
  interface Builder extends b_2.a_2<AppointmentsListFragment> {}
}
