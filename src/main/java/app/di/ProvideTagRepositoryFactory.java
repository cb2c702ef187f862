/*
 * Builds an AuditItemRepository from an AuditItemDao through DatabaseModule.provideTagRepository.
 * get() obtains the DAO first, so a failure in the DAO provider stops the call before the module
 * runs.
 */
package app.di;

import dagger.internal.Preconditions;
import app.data.dao.AuditItemDao;
import app.data.repository.AuditItemRepository;

import javax.inject.Provider;

public final class ProvideTagRepositoryFactory implements Provider {
  public final DatabaseModule module;
  public final Provider<AuditItemDao> daoProvider;

  public ProvideTagRepositoryFactory(DatabaseModule module, Provider<AuditItemDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public AuditItemRepository get() {
    return provideTagRepository(this.module, this.daoProvider.get());
  }

  public static ProvideTagRepositoryFactory create(DatabaseModule module, Provider<AuditItemDao> daoProvider) {
    return new ProvideTagRepositoryFactory(module, daoProvider);
  }

  /**
   * Usable directly with a ready DAO; a null from the module throws NullPointerException with the
   * stated message.
   */
  public static AuditItemRepository provideTagRepository(DatabaseModule module, AuditItemDao dao) {
    return Preconditions.checkNotNull(module.provideTagRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
