/*
 * Injects dependencies into BaseLeadActivity instances; the nested Builder is the
 * AndroidInjector.Factory that creates this injector.
 */
package app.di;

import app.zenrazo.core.BaseLeadActivity;
import dagger.android.AndroidInjector;

public abstract interface ContentProviderInjectorSubcomponent extends AndroidInjector<BaseLeadActivity> {
  interface Builder extends AndroidInjector.Factory<BaseLeadActivity> {}
}
