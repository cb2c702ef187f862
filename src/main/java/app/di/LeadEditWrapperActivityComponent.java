/*
 * Declares an injector for LeadEditWrapperActivity; its Builder is the factory that creates that
 * injector.
 */
package app.di;

import dagger.android.AndroidInjector;
import com.zenlavo.zenrazo.ui.leads.LeadEditWrapperActivity;

public abstract interface LeadEditWrapperActivityComponent
  extends AndroidInjector<LeadEditWrapperActivity>
{
  public static abstract interface Builder
    extends AndroidInjector.Factory<LeadEditWrapperActivity>
  {}
}
