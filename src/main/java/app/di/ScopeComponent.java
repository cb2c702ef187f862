/*
 * Declares an injector for AttendeeDetailsFragment, with a Builder factory that creates the
 * injector.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.appointments.AttendeeDetailsFragment;

public abstract interface ScopeComponent
  extends AndroidInjector<AttendeeDetailsFragment>
{
  public static abstract interface Builder
    extends AndroidInjector.Factory<AttendeeDetailsFragment>
  {}
}
