/*
 * Produces a VeltazoDocumentDao: get() resolves the CalroNiaDatabase provider and passes it to the
 * static provideScanDao, which calls DatabaseModule.provideScanDao.
 */
package app.di;

import dagger.internal.Preconditions;
import app.data.dao.VeltazoDocumentDao;
import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;

import javax.inject.Provider;

public final class ProvideScanDaoFactory implements Provider {
  public final DatabaseModule module;
  public final Provider<CalroNiaDatabase> databaseProvider;

  public ProvideScanDaoFactory(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VeltazoDocumentDao get() {
    return provideScanDao(this.module, this.databaseProvider.get());
  }

  public static ProvideScanDaoFactory create(DatabaseModule module, Provider<CalroNiaDatabase> databaseProvider) {
    return new ProvideScanDaoFactory(module, databaseProvider);
  }

  /**
   * Lets callers that already hold a database skip the factory; a null from the module throws
   * NullPointerException with the given message.
   */
  public static VeltazoDocumentDao provideScanDao(DatabaseModule module, CalroNiaDatabase database) {
    return Preconditions.checkNotNull(module.provideScanDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
