/*
 * Supplies an AppointmentDao on demand: get() takes a CalroNiaDatabase from the injected database
 * provider and hands it to DatabaseModule.provideAccountDao, which reads the DAO off that
 * database.
 */
package app.di;

import dagger.internal.Preconditions;
import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;

import javax.inject.Provider;

import app.data.dao.AppointmentDao;

public final class AccountDaoProvider
  implements Provider<AppointmentDao>
{
  public final Provider<CalroNiaDatabase> databaseProvider;
  public final DatabaseModule module;
  
  public AccountDaoProvider(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static AccountDaoProvider create(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider)
  {
    return new AccountDaoProvider(module, databaseProvider);
  }
  
  public static AppointmentDao provideAccountDao(DatabaseModule module, CalroNiaDatabase database)
  {
    // If the module returns null, this throws a NullPointerException with this message, so the
    // null never reaches a consumer.
    return (AppointmentDao)Preconditions.checkNotNull(module.provideAccountDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public AppointmentDao get()
  {
    return provideAccountDao(module, (CalroNiaDatabase)databaseProvider.get());
  }
}
