/*
 * Declares an injector for LeadLCQWrapperActivity; its Builder is the factory that creates that
 * injector.
 */
package app.di;

import dagger.android.AndroidInjector;
import com.zenlavo.zenrazo.ui.leads.LeadLCQWrapperActivity;

public abstract interface LeadLCQWrapperActivityComponent
  extends AndroidInjector<LeadLCQWrapperActivity>
{
  public static abstract interface Builder
    extends AndroidInjector.Factory<LeadLCQWrapperActivity>
  {}
}
