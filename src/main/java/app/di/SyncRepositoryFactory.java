/*
 * Dagger provider that gets the LeadDao from the CalroNiaDatabase through
 * DatabaseModule.provideLeadDao, resolving the database provider on each get. Its output type is
 * what SyncUseCaseFactory consumes, and a null DAO throws NullPointerException.
 */
package app.di;

import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;
import app.data.dao.LeadDao;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncRepositoryFactory
  implements Provider<LeadDao>
{
  public final DatabaseModule module;
  public final Provider<CalroNiaDatabase> databaseProvider;
  
  public SyncRepositoryFactory(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static SyncRepositoryFactory create(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider)
  {
    return new SyncRepositoryFactory(module, databaseProvider);
  }
  
  public static LeadDao provideSyncRepository(DatabaseModule module, CalroNiaDatabase database)
  {
    return Preconditions.checkNotNull(module.provideLeadDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public LeadDao get()
  {
    return provideSyncRepository(this.module, this.databaseProvider.get());
  }
}
