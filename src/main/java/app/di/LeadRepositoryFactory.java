/*
 * Dagger provider that obtains the LeadAssociatedDataDao from the app database. Its output type is
 * the input that LeadUseCaseFactory takes, and the database provider is resolved on every get.
 */
package app.di;

import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;
import app.data.dao.LeadAssociatedDataDao;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds LeadAssociatedDataDao from the database through DatabaseModule.provideFollowUpDao; this factory
 * keeps no instance between calls.
 */
public final class LeadRepositoryFactory
  implements Provider<LeadAssociatedDataDao>
{
  public final DatabaseModule module;
  public final Provider<CalroNiaDatabase> databaseProvider;
  
  public LeadRepositoryFactory(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static LeadRepositoryFactory create(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider)
  {
    return new LeadRepositoryFactory(module, databaseProvider);
  }
  
  public static LeadAssociatedDataDao provideLeadRepository(DatabaseModule module, CalroNiaDatabase database)
  {
    // The module method called is provideFollowUpDao; a null DAO throws NullPointerException with
    // the @Provides message, so get never returns null.
    return Preconditions.checkNotNull(module.provideFollowUpDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public LeadAssociatedDataDao get()
  {
    return provideLeadRepository(this.module, this.databaseProvider.get());
  }
}
