/*
 * Builds an AppointmentGuestRepository from an AppointmentGuestDao, the type ProvideDaoFactory
 * yields. get() asks the DAO provider, then the static provideRepository calls
 * DatabaseModule.provideContactRepository.
 */
package app.di;

import dagger.internal.Preconditions;
import app.data.dao.AppointmentGuestDao;
import app.data.repository.AppointmentGuestRepository;

import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Provider {
  public final DatabaseModule module;
  public final Provider<AppointmentGuestDao> daoProvider;

  public ProvideRepositoryFactory(DatabaseModule module, Provider<AppointmentGuestDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public AppointmentGuestRepository get() {
    return provideRepository(this.module, this.daoProvider.get());
  }

  public static ProvideRepositoryFactory create(DatabaseModule module, Provider<AppointmentGuestDao> daoProvider) {
    return new ProvideRepositoryFactory(module, daoProvider);
  }

  /**
   * A null from provideContactRepository raises NullPointerException with the given message, so
   * get() never returns null.
   */
  public static AppointmentGuestRepository provideRepository(DatabaseModule module, AppointmentGuestDao dao) {
    return Preconditions.checkNotNull(module.provideContactRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
