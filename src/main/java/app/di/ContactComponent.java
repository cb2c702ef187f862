package app.di;

import lead.scan.ContactSyncTarget;

/**
 * Component typed to ContactSyncTarget. The nested Builder uses the same type argument.
 */
public abstract interface ContactComponent
  extends ea.b_2<ContactSyncTarget>
{
  public static abstract interface Builder
    extends ea.b_2.a_2<ContactSyncTarget>
  {}
}
