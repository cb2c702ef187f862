/*
 * Produces a DocumentGroupDao by resolving the database provider in get() and handing the database
 * to DatabaseModule.provideQuestionDao through the static provideQuestionDao.
 */
package app.di;

import dagger.internal.Preconditions;
import app.data.dao.DocumentGroupDao;
import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;

import javax.inject.Provider;

public final class ProvideQuestionDaoFactory implements Provider {
  public final DatabaseModule module;
  public final Provider<CalroNiaDatabase> databaseProvider;

  public ProvideQuestionDaoFactory(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DocumentGroupDao get() {
    return provideQuestionDao(this.module, this.databaseProvider.get());
  }

  public static ProvideQuestionDaoFactory create(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider) {
    return new ProvideQuestionDaoFactory(module, databaseProvider);
  }

  /**
   * Takes a ready CalroNiaDatabase, so callers that already hold one can skip the factory; a null
   * from the module throws NullPointerException.
   */
  public static DocumentGroupDao provideQuestionDao(DatabaseModule module, CalroNiaDatabase database) {
    return Preconditions.checkNotNull(module.provideQuestionDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
