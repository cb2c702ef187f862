/*
 * Produces a DocumentGroupMappingDao: get() resolves the CalroNiaDatabase provider on each call
 * and passes it to the static provideResultDao, which calls DatabaseModule.provideResultDao.
 */
package app.di;

import dagger.internal.Preconditions;
import app.data.dao.DocumentGroupMappingDao;
import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;

import javax.inject.Provider;

public final class ProvideResultDaoFactory implements Provider {
  public final DatabaseModule module;
  public final Provider<CalroNiaDatabase> databaseProvider;

  public ProvideResultDaoFactory(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DocumentGroupMappingDao get() {
    return provideResultDao(this.module, this.databaseProvider.get());
  }

  public static ProvideResultDaoFactory create(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider) {
    return new ProvideResultDaoFactory(module, databaseProvider);
  }

  /**
   * Callable directly with a database; if the module returns null, a NullPointerException carrying
   * the stated message is thrown.
   */
  public static DocumentGroupMappingDao provideResultDao(DatabaseModule module, CalroNiaDatabase database) {
    return Preconditions.checkNotNull(module.provideResultDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
