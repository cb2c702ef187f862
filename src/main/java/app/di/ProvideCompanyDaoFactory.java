/*
 * Produces an AppointmentSummaryDao from the database: get() first resolves the CalroNiaDatabase
 * provider, then the static provideCompanyDao asks DatabaseModule.provideCompanyDao for the DAO.
 * ProvideCompanyRepositoryFactory takes this same DAO type.
 */
package app.di;

import dagger.internal.Preconditions;
import app.data.dao.AppointmentSummaryDao;
import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;

import javax.inject.Provider;

public final class ProvideCompanyDaoFactory implements Provider {
  public final DatabaseModule module;
  public final Provider<CalroNiaDatabase> databaseProvider;

  public ProvideCompanyDaoFactory(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AppointmentSummaryDao get() {
    // The database provider is asked on every get(); this class keeps no result.
    return provideCompanyDao(this.module, this.databaseProvider.get());
  }

  public static ProvideCompanyDaoFactory create(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider) {
    return new ProvideCompanyDaoFactory(module, databaseProvider);
  }

  /**
   * A null DAO from the module throws NullPointerException here instead of reaching the caller.
   */
  public static AppointmentSummaryDao provideCompanyDao(DatabaseModule module, CalroNiaDatabase database) {
    return Preconditions.checkNotNull(module.provideCompanyDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
