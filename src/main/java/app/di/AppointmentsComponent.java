package app.di;

import com.zenlavo.zenrazo.ui.appointments.PrivateNotesFragment;

/**
 * Component typed to PrivateNotesFragment. The nested Builder uses the same type argument.
 */
public abstract interface AppointmentsComponent
  extends ea.b_2<PrivateNotesFragment>
{
  public static abstract interface Builder
    extends ea.b_2.a_2<PrivateNotesFragment>
  {}
}
