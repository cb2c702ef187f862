/*
 * Yields the DiskCache from KeyboardHost.getCache(); get() delegates to the static provideCache,
 * which throws NullPointerException if the module returns null. ProvideInterceptorFactory in this
 * package takes a Provider of this type.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.appmattus.certificatetransparency.cache.DiskCache;

public final class ProvideCacheFactory implements Provider {
  public final KeyboardHost module;

  public ProvideCacheFactory(KeyboardHost module) {
    this.module = module;
  }

  @Override
  public DiskCache get() {
    return provideCache(this.module);
  }

  public static ProvideCacheFactory create(KeyboardHost module) {
    return new ProvideCacheFactory(module);
  }

  public static DiskCache provideCache(KeyboardHost module) {
    return Preconditions.checkNotNull(module.getCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
