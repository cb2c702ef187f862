/*
 * Dagger provider that wraps the LeadDao into a LeadRepository through
 * DatabaseModule.provideLeadRepository. Each get resolves the DAO provider and calls the module
 * again, so no instance is kept. A null result throws NullPointerException with the @Provides
 * message.
 */
package app.di;

import app.data.dao.LeadDao;
import app.data.repository.LeadRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncUseCaseFactory
  implements Provider<LeadRepository>
{
  public final DatabaseModule module;
  public final Provider<LeadDao> syncRepositoryProvider;
  
  public SyncUseCaseFactory(DatabaseModule module, Provider<LeadDao> syncRepositoryProvider)
  {
    this.module = module;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }
  
  public static SyncUseCaseFactory create(DatabaseModule module, Provider<LeadDao> syncRepositoryProvider)
  {
    return new SyncUseCaseFactory(module, syncRepositoryProvider);
  }
  
  public static LeadRepository provideSyncUseCase(DatabaseModule module, LeadDao syncRepository)
  {
    return Preconditions.checkNotNull(module.provideLeadRepository(syncRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public LeadRepository get()
  {
    return provideSyncUseCase(this.module, this.syncRepositoryProvider.get());
  }
}
