/*
 * Injects dependencies into AbstractScanEnabledActivity instances; the nested Builder is the
 * AndroidInjector.Factory that creates this injector.
 */
package app.di;

import app.zenrazo.core.AbstractScanEnabledActivity;
import dagger.android.AndroidInjector;

public abstract interface BroadcastInjectorSubcomponent extends AndroidInjector<AbstractScanEnabledActivity> {
  interface Builder extends AndroidInjector.Factory<AbstractScanEnabledActivity> {}
}
