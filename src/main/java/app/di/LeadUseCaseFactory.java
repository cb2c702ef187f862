package app.di;

import app.data.dao.AppointmentDao2;
import app.data.repository.LeadAssociatedDataRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps AppointmentDao2 into LeadAssociatedDataRepository through
 * DatabaseModule.provideFollowUpRepository.
 */
public final class LeadUseCaseFactory
  implements Provider<LeadAssociatedDataRepository>
{
  public final DatabaseModule module;
  public final Provider<AppointmentDao2> leadRepositoryProvider;
  
  public LeadUseCaseFactory(DatabaseModule module, Provider<AppointmentDao2> leadRepositoryProvider)
  {
    this.module = module;
    this.leadRepositoryProvider = leadRepositoryProvider;
  }
  
  public static LeadUseCaseFactory create(DatabaseModule module, Provider<AppointmentDao2> leadRepositoryProvider)
  {
    return new LeadUseCaseFactory(module, leadRepositoryProvider);
  }
  
  public static LeadAssociatedDataRepository provideLeadUseCase(DatabaseModule module, AppointmentDao2 leadRepository)
  {
    return Preconditions.checkNotNull(module.provideFollowUpRepository(leadRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public LeadAssociatedDataRepository get()
  {
    // Each get() asks for the DAO again and calls the module anew; this factory holds no instance.
    return provideLeadUseCase(this.module, this.leadRepositoryProvider.get());
  }
}
