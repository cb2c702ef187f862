/*
 * Injects dependencies into ScanFragment instances; the nested Builder creates this injector.
 */
package app.di;

import lead.scan.ScanFragment;
import dagger.android.AndroidInjector;

public abstract interface DialogInjectorSubcomponent extends AndroidInjector<ScanFragment> {
  interface Builder extends AndroidInjector.Factory<ScanFragment> {}
}
