/*
 * Creates the network Interceptor from a DiskCache by calling KeyboardHost.createInterceptor. The
 * static create and provideInterceptor allow building the factory or calling the module directly.
 */
package app.di;

import javax.inject.Provider;

import okhttp3.Interceptor;
import com.appmattus.certificatetransparency.cache.DiskCache;

/**
 * Each get() pulls a DiskCache from cacheProvider before calling createInterceptor.
 */
public final class ProvideInterceptorFactory implements Provider {
  public final KeyboardHost module;
  public final Provider<DiskCache> cacheProvider;

  public ProvideInterceptorFactory(KeyboardHost module, Provider<DiskCache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(this.module, this.cacheProvider.get());
  }

  public static ProvideInterceptorFactory create(KeyboardHost module, Provider<DiskCache> cacheProvider) {
    return new ProvideInterceptorFactory(module, cacheProvider);
  }

  /**
   * Unlike the other factories here, this returns the module's result without a null check, so a
   * null interceptor reaches the caller.
   */
  public static Interceptor provideInterceptor(KeyboardHost module, DiskCache cache) {
    return module.createInterceptor(cache);
  }
}
