/*
 * Declares an injector for ContactSyncTarget, plus the Builder factory that creates one.
 */
package app.di;

import dagger.android.AndroidInjector;
import lead.scan.ContactSyncTarget;

public abstract interface ContactComponent
  extends AndroidInjector<ContactSyncTarget>
{
  public static abstract interface Builder
    extends AndroidInjector.Factory<ContactSyncTarget>
  {}
}
