/*
 * Declares an injector for PrivateNotesFragment, with a Builder that is the factory creating that
 * injector.
 */
package app.di;

import dagger.android.AndroidInjector;
import com.zenlavo.zenrazo.ui.appointments.PrivateNotesFragment;

public abstract interface AppointmentsComponent
  extends AndroidInjector<PrivateNotesFragment>
{
  public static abstract interface Builder
    extends AndroidInjector.Factory<PrivateNotesFragment>
  {}
}
