/*
 * Builds an AppointmentRepository from an AppointmentDao through
 * DatabaseModule.provideAccountRepository. get() asks the DAO provider first, so the DAO exists
 * before the module runs.
 */
package app.di;

import dagger.internal.Preconditions;
import app.data.dao.AppointmentDao;
import app.data.repository.AppointmentRepository;

import javax.inject.Provider;

public final class ProvideSyncFactory implements Provider {
  public final DatabaseModule module;
  public final Provider<AppointmentDao> dependencyProvider;

  public ProvideSyncFactory(DatabaseModule module, Provider<AppointmentDao> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public AppointmentRepository get() {
    return provideSync(this.module, this.dependencyProvider.get());
  }

  public static ProvideSyncFactory create(DatabaseModule module, Provider<AppointmentDao> dependencyProvider) {
    return new ProvideSyncFactory(module, dependencyProvider);
  }

  /**
   * Callable without a factory instance; a null repository from provideAccountRepository throws
   * NullPointerException here.
   */
  public static AppointmentRepository provideSync(DatabaseModule module, AppointmentDao dao) {
    return Preconditions.checkNotNull(module.provideAccountRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
