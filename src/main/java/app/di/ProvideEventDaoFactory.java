/*
 * Produces an AssociationDao by resolving the database provider in get() and handing it to
 * DatabaseModule.provideEventDao through the static provideEventDao. ProvideEventRepositoryFactory
 * takes the same DAO type.
 */
package app.di;

import dagger.internal.Preconditions;
import app.data.dao.AssociationDao;
import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;

import javax.inject.Provider;

public final class ProvideEventDaoFactory implements Provider {
  public final DatabaseModule module;
  public final Provider<CalroNiaDatabase> databaseProvider;

  public ProvideEventDaoFactory(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AssociationDao get() {
    return provideEventDao(this.module, this.databaseProvider.get());
  }

  public static ProvideEventDaoFactory create(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider) {
    return new ProvideEventDaoFactory(module, databaseProvider);
  }

  /**
   * Callable directly with a ready database; if the module returns null, a NullPointerException
   * with the given message is thrown.
   */
  public static AssociationDao provideEventDao(DatabaseModule module, CalroNiaDatabase database) {
    return Preconditions.checkNotNull(module.provideEventDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
