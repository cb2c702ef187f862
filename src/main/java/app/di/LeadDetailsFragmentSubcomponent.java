/*
 * Injects dependencies into LeadDetailsFragment instances; the nested Builder is the
 * AndroidInjector.Factory that creates this injector.
 */
package app.di;

import com.zenlavo.zenrazo.ui.leads.LeadDetailsFragment;
import dagger.android.AndroidInjector;

public abstract interface LeadDetailsFragmentSubcomponent extends AndroidInjector<LeadDetailsFragment> {
  interface Builder extends AndroidInjector.Factory<LeadDetailsFragment> {}
}
