/*
 * Injects dependencies into MockBusinessCardScanFragment instances; the nested Builder is the
 * AndroidInjector.Factory that creates this injector.
 */
package app.di;

import lead.scan.MockBusinessCardScanFragment;
import dagger.android.AndroidInjector;

public abstract interface ViewModelInjectorSubcomponent extends AndroidInjector<MockBusinessCardScanFragment> {
  interface Builder extends AndroidInjector.Factory<MockBusinessCardScanFragment> {}
}
