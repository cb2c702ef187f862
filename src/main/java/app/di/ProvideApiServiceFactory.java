/*
 * Supplies the LeadCaptureService by handing a Retrofit to
 * NetworkModule.provideCachedCalroNiaService. The static create and provideApiService let callers
 * build the factory or skip it.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import api.LeadCaptureService;
import retrofit2.Retrofit;

/**
 * Each get() pulls a Retrofit from its provider and passes it to provideCachedCalroNiaService.
 */
public final class ProvideApiServiceFactory implements Provider {
  public final NetworkModule module;
  public final Provider<Retrofit> retrofitProvider;

  /**
   * Stores the module and provider without calling either; the Retrofit is resolved only in get().
   */
  public ProvideApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LeadCaptureService get() {
    return provideApiService(this.module, this.retrofitProvider.get());
  }

  public static ProvideApiServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null, so get() never
   * hands back null.
   */
  public static LeadCaptureService provideApiService(NetworkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideCachedCalroNiaService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
