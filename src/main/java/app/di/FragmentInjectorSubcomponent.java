/*
 * Injects dependencies into MockScanFragment instances; the nested Builder is the factory that
 * creates this injector.
 */
package app.di;

import lead.scan.MockScanFragment;
import dagger.android.AndroidInjector;

public abstract interface FragmentInjectorSubcomponent extends AndroidInjector<MockScanFragment> {
  interface Builder extends AndroidInjector.Factory<MockScanFragment> {}
}
