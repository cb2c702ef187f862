package app.di;

import app.appointments.AttendeeDetailsFragment;

/**
 * Component typed to AttendeeDetailsFragment. The nested Builder uses the same type argument.
 */
public abstract interface ScopeComponent
  extends ea.b_2<AttendeeDetailsFragment>
{
  public static abstract interface Builder
    extends ea.b_2.a_2<AttendeeDetailsFragment>
  {}
}
