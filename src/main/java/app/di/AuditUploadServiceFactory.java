/*
 * Dagger provider that turns the Retrofit instance from its provider into an AuditUploadService
 * through NetworkModule.provideAuditUploadService, and rejects a null result with a
 * NullPointerException.
 */
package app.di;

import audit.AuditUploadService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class AuditUploadServiceFactory
  implements Provider<AuditUploadService>
{
  public final NetworkModule module;
  public final Provider<Retrofit> retrofitProvider;
  
  public AuditUploadServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider)
  {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }
  
  public static AuditUploadServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider)
  {
    return new AuditUploadServiceFactory(module, retrofitProvider);
  }
  
  public static AuditUploadService provideAuditUploadService(NetworkModule module, Retrofit retrofit)
  {
    return Preconditions.checkNotNull(module.provideAuditUploadService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public AuditUploadService get()
  {
    // Each get fetches Retrofit and calls the module again, so every call produces a new service
    // proxy from Retrofit.create.
    return provideAuditUploadService(this.module, this.retrofitProvider.get());
  }
}
