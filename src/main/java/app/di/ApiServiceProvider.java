/*
 * Supplies a LeadCaptureService: get() takes a Retrofit instance from retrofitProvider and passes
 * it to NetworkModule.provideCalroNiaService, checking that the result is not null.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

import api.LeadCaptureService;

public final class ApiServiceProvider
  implements Provider<LeadCaptureService>
{
  public final NetworkModule module;
  public final Provider<Retrofit> retrofitProvider;
  
  public ApiServiceProvider(NetworkModule module, Provider<Retrofit> retrofitProvider)
  {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }
  
  public static ApiServiceProvider create(NetworkModule module, Provider<Retrofit> retrofitProvider)
  {
    return new ApiServiceProvider(module, retrofitProvider);
  }
  
  public static LeadCaptureService provideApiService(NetworkModule module, Retrofit retrofit)
  {
    // Callers that already hold a Retrofit can call this static form and skip the provider; a null
    // result fails here with a NullPointerException.
    return (LeadCaptureService)Preconditions.checkNotNull(module.provideCalroNiaService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public LeadCaptureService get()
  {
    return provideApiService(module, (Retrofit)retrofitProvider.get());
  }
}
