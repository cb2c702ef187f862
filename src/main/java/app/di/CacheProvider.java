/*
 * Supplies the OkHttp Cache: get() takes the CalroNiaApp from appProvider and passes it to
 * NetworkModule.provideCache, rejecting a null result.
 */
package app.di;

import dagger.internal.Preconditions;
import com.zenlavo.zenrazo.CalroNiaApp;

import javax.inject.Provider;

import okhttp3.Cache;

public final class CacheProvider
  implements Provider<Cache>
{
  public final Provider<CalroNiaApp> appProvider;
  public final NetworkModule module;
  
  public CacheProvider(NetworkModule module, Provider<CalroNiaApp> appProvider)
  {
    this.module = module;
    this.appProvider = appProvider;
  }
  
  public static CacheProvider create(NetworkModule module, Provider<CalroNiaApp> appProvider)
  {
    return new CacheProvider(module, appProvider);
  }
  
  public static Cache provideCache(NetworkModule module, CalroNiaApp app)
  {
    return (Cache)Preconditions.checkNotNull(module.provideCache(app), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public Cache get()
  {
    // Each get() calls the module again, because nothing in this class keeps the Cache it
    // returned.
    return provideCache(module, (CalroNiaApp)appProvider.get());
  }
}
