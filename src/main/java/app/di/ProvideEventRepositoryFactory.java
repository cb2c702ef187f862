/*
 * Builds an AssociationRepository from an AssociationDao: get() obtains the DAO from its provider,
 * then DatabaseModule.provideEventRepository wraps it, so the DAO must be available before any
 * repository exists.
 */
package app.di;

import dagger.internal.Preconditions;
import app.data.dao.AssociationDao;
import app.data.repository.AssociationRepository;

import javax.inject.Provider;

public final class ProvideEventRepositoryFactory implements Provider {
  public final DatabaseModule module;
  public final Provider<AssociationDao> daoProvider;

  public ProvideEventRepositoryFactory(DatabaseModule module, Provider<AssociationDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public AssociationRepository get() {
    return provideEventRepository(this.module, this.daoProvider.get());
  }

  public static ProvideEventRepositoryFactory create(DatabaseModule module, Provider<AssociationDao> daoProvider) {
    return new ProvideEventRepositoryFactory(module, daoProvider);
  }

  /**
   * The null check turns a null repository from the module into a NullPointerException at this
   * call.
   */
  public static AssociationRepository provideEventRepository(DatabaseModule module, AssociationDao dao) {
    return Preconditions.checkNotNull(module.provideEventRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
