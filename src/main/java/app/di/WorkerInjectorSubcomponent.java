/*
 * Injects dependencies into ScanBusinessCardFragment instances; the nested Builder is the factory
 * that creates this injector.
 */
package app.di;

import lead.scan.ScanBusinessCardFragment;
import dagger.android.AndroidInjector;

public abstract interface WorkerInjectorSubcomponent extends AndroidInjector<ScanBusinessCardFragment> {
  interface Builder extends AndroidInjector.Factory<ScanBusinessCardFragment> {}
}
