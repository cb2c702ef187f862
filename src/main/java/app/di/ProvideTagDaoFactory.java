/*
 * Produces an AuditItemDao by resolving the database provider in get() and passing it to
 * DatabaseModule.provideTagDao through the static provideTagDao. ProvideTagRepositoryFactory takes
 * a Provider of this same DAO type.
 */
package app.di;

import dagger.internal.Preconditions;
import app.data.dao.AuditItemDao;
import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;

import javax.inject.Provider;

public final class ProvideTagDaoFactory implements Provider {
  public final DatabaseModule module;
  public final Provider<CalroNiaDatabase> databaseProvider;

  public ProvideTagDaoFactory(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AuditItemDao get() {
    return provideTagDao(this.module, this.databaseProvider.get());
  }

  public static ProvideTagDaoFactory create(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider) {
    return new ProvideTagDaoFactory(module, databaseProvider);
  }

  /**
   * A null DAO from the module becomes a NullPointerException with the stated message here.
   */
  public static AuditItemDao provideTagDao(DatabaseModule module, CalroNiaDatabase database) {
    return Preconditions.checkNotNull(module.provideTagDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
