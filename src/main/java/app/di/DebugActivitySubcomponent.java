/*
 * Injects dependencies into DebugActivity instances; the nested Builder is the factory that
 * creates this injector.
 */
package app.di;

import com.zenlavo.zenrazo.ui.DebugActivity;
import dagger.android.AndroidInjector;

public abstract interface DebugActivitySubcomponent extends AndroidInjector<DebugActivity> {
  interface Builder extends AndroidInjector.Factory<DebugActivity> {}
}
