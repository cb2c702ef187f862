/*
 * Builds an AttendeeRepository from a StatusDao through DatabaseModule.provideNoteRepository.
 * get() asks the DAO provider first, so the DAO exists before the module runs.
 */
package app.di;

import dagger.internal.Preconditions;
import app.data.dao.StatusDao;
import app.data.repository.AttendeeRepository;

import javax.inject.Provider;

public final class ProvideNoteRepositoryFactory implements Provider {
  public final DatabaseModule module;
  public final Provider<StatusDao> daoProvider;

  public ProvideNoteRepositoryFactory(DatabaseModule module, Provider<StatusDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public AttendeeRepository get() {
    return provideNoteRepository(this.module, this.daoProvider.get());
  }

  public static ProvideNoteRepositoryFactory create(DatabaseModule module, Provider<StatusDao> daoProvider) {
    return new ProvideNoteRepositoryFactory(module, daoProvider);
  }

  /**
   * A null repository from the module throws NullPointerException with the stated message instead
   * of being returned.
   */
  public static AttendeeRepository provideNoteRepository(DatabaseModule module, StatusDao dao) {
    return Preconditions.checkNotNull(module.provideNoteRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
