/*
 * Injects dependencies into LeadListFragment instances; the nested Builder is the factory that
 * creates this injector.
 */
package app.di;

import app.lead.ui.LeadListFragment;
import dagger.android.AndroidInjector;

public abstract interface ReceiverInjectorSubcomponent extends AndroidInjector<LeadListFragment> {
  interface Builder extends AndroidInjector.Factory<LeadListFragment> {}
}
