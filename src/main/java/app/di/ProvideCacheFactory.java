package app.di;

import javax.inject.Provider;

import cache.Cache;

/**
 * Has no dependencies. Every get() calls KeyboardHost.getCache() again.
 */
public final class ProvideCacheFactory implements Provider {
  public final KeyboardHost module;

  public ProvideCacheFactory(KeyboardHost module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    return provideCache(this.module);
  }

  public static ProvideCacheFactory create(KeyboardHost module) {
    return new ProvideCacheFactory(module);
  }

  public static Cache provideCache(KeyboardHost module) {
    // The message says getCache() must never return null.
    return ga.d_2.b(module.getCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
