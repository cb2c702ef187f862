/*
 * Produces an OkHttpClient.Builder from three inputs: the CalroNiaApp, an HttpLoggingInterceptor
 * and a plain Interceptor. get() resolves the providers in that order and hands the results to the
 * static provideHttpClientBuilder, which calls
 * NetworkModule.provideOkHttpClientBuilderWithoutCache. Both Retrofit factories in this package
 * take a Provider of this builder type along with their own Interceptor provider.
 */
package app.di;

import dagger.internal.Preconditions;
import com.zenlavo.zenrazo.CalroNiaApp;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ProvideHttpClientBuilderFactory implements Provider {
  public final NetworkModule module;
  public final Provider<CalroNiaApp> appProvider;
  public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
  public final Provider<Interceptor> interceptorProvider;

  public ProvideHttpClientBuilderFactory(NetworkModule module, Provider<CalroNiaApp> appProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Arguments are evaluated left to right, so a failing app provider stops the two interceptor
    // providers from being asked.
    return provideHttpClientBuilder(this.module, this.appProvider.get(), this.loggingInterceptorProvider.get(), this.interceptorProvider.get());
  }

  public static ProvideHttpClientBuilderFactory create(NetworkModule module, Provider<CalroNiaApp> appProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider) {
    return new ProvideHttpClientBuilderFactory(module, appProvider, loggingInterceptorProvider, interceptorProvider);
  }

  /**
   * Throws NullPointerException with the stated message if the module returns null.
   */
  public static OkHttpClient.Builder provideHttpClientBuilder(NetworkModule module, CalroNiaApp app, HttpLoggingInterceptor loggingInterceptor, Interceptor interceptor) {
    return Preconditions.checkNotNull(module.provideOkHttpClientBuilderWithoutCache(app, loggingInterceptor, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
