/*
 * Builds a Retrofit from four inputs, the CalroNiaApp, Gson, an Interceptor and an
 * OkHttpClient.Builder, through NetworkModule.provideRetrofitWithInterceptor. It takes the same
 * providers as ProvideRetrofitFactory and differs only in the module method it calls.
 * ProvideApiServiceFactory takes a Provider of Retrofit.
 */
package app.di;

import dagger.internal.Preconditions;
import com.zenlavo.zenrazo.CalroNiaApp;
import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ProvideRetrofitAltFactory implements Provider {
  public final NetworkModule module;
  public final Provider<CalroNiaApp> appProvider;
  public final Provider<Gson> gsonProvider;
  public final Provider<Interceptor> interceptorProvider;
  public final Provider<OkHttpClient.Builder> clientBuilderProvider;

  public ProvideRetrofitAltFactory(NetworkModule module, Provider<CalroNiaApp> appProvider, Provider<Gson> gsonProvider,
      Provider<Interceptor> interceptorProvider, Provider<OkHttpClient.Builder> clientBuilderProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
    this.interceptorProvider = interceptorProvider;
    this.clientBuilderProvider = clientBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are asked left to right: app, Gson, interceptor, then builder. A failure in one
    // stops the later ones from being asked.
    return provideRetrofitAlt(this.module, this.appProvider.get(), this.gsonProvider.get(), this.interceptorProvider.get(), this.clientBuilderProvider.get());
  }

  public static ProvideRetrofitAltFactory create(NetworkModule module, Provider<CalroNiaApp> appProvider, Provider<Gson> gsonProvider, Provider<Interceptor> interceptorProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider) {
    return new ProvideRetrofitAltFactory(module, appProvider, gsonProvider, interceptorProvider, clientBuilderProvider);
  }

  /**
   * Throws NullPointerException when the module returns null, so callers of get() never see a null
   * Retrofit.
   */
  public static Retrofit provideRetrofitAlt(NetworkModule module, CalroNiaApp app, Gson gson, Interceptor interceptor, OkHttpClient.Builder clientBuilder) {
    return Preconditions.checkNotNull(module.provideRetrofitWithInterceptor(app, gson, interceptor, clientBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
