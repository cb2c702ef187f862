/*
 * Dagger provider for LeadAssociatedDataRepository, one step after the DAO factory: each get
 * resolves the DAO provider and wraps the result through the module.
 */
package app.di;

import app.data.dao.LeadAssociatedDataDao;
import app.data.repository.LeadAssociatedDataRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps LeadAssociatedDataDao into LeadAssociatedDataRepository through
 * DatabaseModule.provideFollowUpRepository.
 */
public final class LeadUseCaseFactory
  implements Provider<LeadAssociatedDataRepository>
{
  public final DatabaseModule module;
  public final Provider<LeadAssociatedDataDao> leadRepositoryProvider;
  
  public LeadUseCaseFactory(DatabaseModule module, Provider<LeadAssociatedDataDao> leadRepositoryProvider)
  {
    this.module = module;
    this.leadRepositoryProvider = leadRepositoryProvider;
  }
  
  public static LeadUseCaseFactory create(DatabaseModule module, Provider<LeadAssociatedDataDao> leadRepositoryProvider)
  {
    return new LeadUseCaseFactory(module, leadRepositoryProvider);
  }
  
  public static LeadAssociatedDataRepository provideLeadUseCase(DatabaseModule module, LeadAssociatedDataDao leadRepository)
  {
    // A null from provideFollowUpRepository throws NullPointerException with the @Provides
    // message, so callers of get never see null.
    return Preconditions.checkNotNull(module.provideFollowUpRepository(leadRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public LeadAssociatedDataRepository get()
  {
    return provideLeadUseCase(this.module, this.leadRepositoryProvider.get());
  }
}
