/*
 * Injects dependencies into LeadResultQualifyActionsFragment instances; the nested Builder is the
 * AndroidInjector.Factory that creates this injector.
 */
package app.di;

import app.veltazo.ui.LeadResultQualifyActionsFragment;
import dagger.android.AndroidInjector;

public abstract interface ServiceInjectorSubcomponent extends AndroidInjector<LeadResultQualifyActionsFragment> {
  interface Builder extends AndroidInjector.Factory<LeadResultQualifyActionsFragment> {}
}
