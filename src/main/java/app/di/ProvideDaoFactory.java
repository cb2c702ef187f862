/*
 * Produces an AppointmentGuestDao: get() resolves the CalroNiaDatabase provider and passes the
 * result to the static provideDao, which calls DatabaseModule.provideContactDao.
 * ProvideRepositoryFactory in this package takes a Provider of this same DAO type.
 */
package app.di;

import dagger.internal.Preconditions;
import app.data.dao.AppointmentGuestDao;
import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;

import javax.inject.Provider;

public final class ProvideDaoFactory implements Provider {
  public final DatabaseModule module;
  public final Provider<CalroNiaDatabase> databaseProvider;

  public ProvideDaoFactory(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AppointmentGuestDao get() {
    return provideDao(this.module, this.databaseProvider.get());
  }

  public static ProvideDaoFactory create(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider) {
    return new ProvideDaoFactory(module, databaseProvider);
  }

  /**
   * Rejects a null from provideContactDao with NullPointerException, so callers always get a
   * non-null DAO.
   */
  public static AppointmentGuestDao provideDao(DatabaseModule module, CalroNiaDatabase database) {
    return Preconditions.checkNotNull(module.provideContactDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
