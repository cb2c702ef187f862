/*
 * Declares an injector for CompanyTarget, along with the Builder factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;
import base.CompanyTarget;

public abstract interface CompanyComponent
  extends AndroidInjector<CompanyTarget>
{
  public static abstract interface Builder
    extends AndroidInjector.Factory<CompanyTarget>
  {}
}
