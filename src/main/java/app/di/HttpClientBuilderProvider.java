/*
 * Supplies an OkHttpClient.Builder that NetworkModule.provideOkHttpClientBuilder assembles from
 * four inputs: the app, a logging interceptor, the Cache and one further Interceptor. get() pulls
 * each input from its own provider in that order, and the static method rejects a null builder.
 * The result is a builder rather than a client, so the caller performs the final build step.
 */
package app.di;

import dagger.internal.Preconditions;
import com.zenlavo.zenrazo.CalroNiaApp;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientBuilderProvider
  implements Provider<OkHttpClient.Builder>
{
  public final Provider<CalroNiaApp> appProvider;
  public final Provider<Cache> cacheProvider;
  public final Provider<Interceptor> interceptorProvider;
  public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
  public final NetworkModule module;
  
  /**
   * The fields are listed alphabetically, but the parameters run app, logging interceptor, cache,
   * interceptor. create and the static method keep that same parameter order.
   */
  public HttpClientBuilderProvider(NetworkModule module, Provider<CalroNiaApp> appProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Cache> cacheProvider, Provider<Interceptor> interceptorProvider)
  {
    this.module = module;
    this.appProvider = appProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
  }
  
  public static HttpClientBuilderProvider create(NetworkModule module, Provider<CalroNiaApp> appProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Cache> cacheProvider, Provider<Interceptor> interceptorProvider)
  {
    return new HttpClientBuilderProvider(module, appProvider, loggingInterceptorProvider, cacheProvider, interceptorProvider);
  }
  
  public static OkHttpClient.Builder provideHttpClientBuilder(NetworkModule module, CalroNiaApp app, HttpLoggingInterceptor loggingInterceptor, Cache cache, Interceptor interceptor)
  {
    return (OkHttpClient.Builder)Preconditions.checkNotNull(module.provideOkHttpClientBuilder(app, loggingInterceptor, cache, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public OkHttpClient.Builder get()
  {
    // Each get() asks all four providers again and makes a new builder from whatever they return
    // on that call.
    return provideHttpClientBuilder(module, (CalroNiaApp)appProvider.get(), (HttpLoggingInterceptor)loggingInterceptorProvider.get(), (Cache)cacheProvider.get(), (Interceptor)interceptorProvider.get());
  }
}
