package app.di;

import app.appointments.CheckInPendingFragment;

/**
 * Component typed to CheckInPendingFragment. The nested Builder uses the same type argument.
 */
public abstract interface ScanComponent
  extends ea.b_2<CheckInPendingFragment>
{
  public static abstract interface Builder
    extends ea.b_2.a_2<CheckInPendingFragment>
  {}
}
