/*
 * Declares an injector for SyncService, with a Builder factory that creates the injector.
 */
package app.di;

import dagger.android.AndroidInjector;
import com.zenlavo.zenrazo.backend.services.sync.SyncService;

public abstract interface SyncServiceComponent
  extends AndroidInjector<SyncService>
{
  public static abstract interface Builder
    extends AndroidInjector.Factory<SyncService>
  {}
}
