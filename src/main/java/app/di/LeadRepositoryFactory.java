package app.di;

import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;
import app.data.dao.AppointmentDao2;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds AppointmentDao2 from the database through DatabaseModule.provideFollowUpDao; this factory
 * keeps no instance between calls.
 */
public final class LeadRepositoryFactory
  implements Provider<AppointmentDao2>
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
  
  public static AppointmentDao2 provideLeadRepository(DatabaseModule module, CalroNiaDatabase database)
  {
    return Preconditions.checkNotNull(module.provideFollowUpDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public AppointmentDao2 get()
  {
    // The database provider is queried on every call, before the module method runs.
    return provideLeadRepository(this.module, this.databaseProvider.get());
  }
}
