/*
 * Declares an injector for CheckInPendingFragment, with a Builder factory that creates the
 * injector.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.appointments.CheckInPendingFragment;

public abstract interface ScanComponent
  extends AndroidInjector<CheckInPendingFragment>
{
  public static abstract interface Builder
    extends AndroidInjector.Factory<CheckInPendingFragment>
  {}
}
