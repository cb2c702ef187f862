/*
 * Builds a Retrofit through NetworkModule.provideRetrofit from the CalroNiaApp, Gson, an
 * Interceptor and an OkHttpClient.Builder. Its inputs match ProvideRetrofitAltFactory exactly and
 * the two differ only in which module method runs, so swapping one for the other changes that
 * method, not the wiring.
 */
package app.di;

import dagger.internal.Preconditions;
import com.zenlavo.zenrazo.CalroNiaApp;
import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ProvideRetrofitFactory implements Provider {
  public final NetworkModule module;
  public final Provider<CalroNiaApp> appProvider;
  public final Provider<Gson> gsonProvider;
  public final Provider<Interceptor> interceptorProvider;
  public final Provider<OkHttpClient.Builder> clientBuilderProvider;

  public ProvideRetrofitFactory(NetworkModule module, Provider<CalroNiaApp> appProvider, Provider<Gson> gsonProvider, Provider<Interceptor> interceptorProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
    this.interceptorProvider = interceptorProvider;
    this.clientBuilderProvider = clientBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // Each get() asks all four providers again, in the order app, Gson, interceptor, builder,
    // before the module runs.
    return provideRetrofit(this.module, this.appProvider.get(), this.gsonProvider.get(), this.interceptorProvider.get(), this.clientBuilderProvider.get());
  }

  public static ProvideRetrofitFactory create(NetworkModule module, Provider<CalroNiaApp> appProvider, Provider<Gson> gsonProvider, Provider<Interceptor> interceptorProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider) {
    return new ProvideRetrofitFactory(module, appProvider, gsonProvider, interceptorProvider, clientBuilderProvider);
  }

  /**
   * A null from the module is rejected with NullPointerException and the stated message.
   */
  public static Retrofit provideRetrofit(NetworkModule module, CalroNiaApp app, Gson gson, Interceptor interceptor, OkHttpClient.Builder clientBuilder) {
    return Preconditions.checkNotNull(module.provideRetrofit(app, gson, interceptor, clientBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
