package app.di;

import javax.inject.Provider;

import okhttp3.Interceptor;
import cache.Cache;

/**
 * Each get() pulls a Cache from cacheProvider before calling createInterceptor.
 */
public final class ProvideInterceptorFactory implements Provider {
  public final KeyboardHost module;
  public final Provider<Cache> cacheProvider;

  public ProvideInterceptorFactory(KeyboardHost module, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(this.module, this.cacheProvider.get());
  }

  public static ProvideInterceptorFactory create(KeyboardHost module, Provider<Cache> cacheProvider) {
    return new ProvideInterceptorFactory(module, cacheProvider);
  }

  /**
   * Unlike the other providers here, the result has no null check, so a null from
   * createInterceptor reaches callers as is.
   */
  public static Interceptor provideInterceptor(KeyboardHost module, Cache cache) {
    return module.createInterceptor(cache);
  }
}
