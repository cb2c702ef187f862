/*
 * Supplies an AttendeeDao: get() takes the CalroNiaDatabase from databaseProvider and passes it to
 * DatabaseModule.provideSessionDao, which reads the DAO off that database.
 */
package app.di;

import dagger.internal.Preconditions;
import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;

import javax.inject.Provider;

import app.data.dao.AttendeeDao;

public final class SessionDaoProvider
  implements Provider<AttendeeDao>
{
  public final Provider<CalroNiaDatabase> databaseProvider;
  public final DatabaseModule module;
  
  public SessionDaoProvider(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static SessionDaoProvider create(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider)
  {
    return new SessionDaoProvider(module, databaseProvider);
  }
  
  public static AttendeeDao provideSessionDao(DatabaseModule module, CalroNiaDatabase database)
  {
    // A null DAO becomes a NullPointerException with this message. Callers that already hold a
    // database can call this static form directly.
    return (AttendeeDao)Preconditions.checkNotNull(module.provideSessionDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public AttendeeDao get()
  {
    return provideSessionDao(module, (CalroNiaDatabase)databaseProvider.get());
  }
}
