/*
 * Produces a StatusDao: get() resolves the CalroNiaDatabase provider and passes it to the static
 * provideNoteDao, which calls DatabaseModule.provideNoteDao. ProvideNoteRepositoryFactory takes a
 * Provider of this same DAO type.
 */
package app.di;

import dagger.internal.Preconditions;
import app.data.dao.StatusDao;
import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;

import javax.inject.Provider;

public final class ProvideNoteDaoFactory implements Provider {
  public final DatabaseModule module;
  public final Provider<CalroNiaDatabase> databaseProvider;

  public ProvideNoteDaoFactory(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StatusDao get() {
    return provideNoteDao(this.module, this.databaseProvider.get());
  }

  public static ProvideNoteDaoFactory create(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider) {
    return new ProvideNoteDaoFactory(module, databaseProvider);
  }

  /**
   * Callable without a factory; a null DAO from the module is turned into a NullPointerException
   * here.
   */
  public static StatusDao provideNoteDao(DatabaseModule module, CalroNiaDatabase database) {
    return Preconditions.checkNotNull(module.provideNoteDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
