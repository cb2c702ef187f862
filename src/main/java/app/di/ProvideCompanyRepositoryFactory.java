/*
 * Wraps an AppointmentSummaryDao in an AppointmentSummaryRepository through
 * DatabaseModule.provideCompanyRepository. get() asks the DAO provider first, so a failure while
 * obtaining the DAO stops the call before the module runs.
 */
package app.di;

import dagger.internal.Preconditions;
import app.data.dao.AppointmentSummaryDao;
import app.data.repository.AppointmentSummaryRepository;

import javax.inject.Provider;

public final class ProvideCompanyRepositoryFactory implements Provider {
  public final DatabaseModule module;
  public final Provider<AppointmentSummaryDao> daoProvider;

  public ProvideCompanyRepositoryFactory(DatabaseModule module, Provider<AppointmentSummaryDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public AppointmentSummaryRepository get() {
    return provideCompanyRepository(this.module, this.daoProvider.get());
  }

  public static ProvideCompanyRepositoryFactory create(DatabaseModule module, Provider<AppointmentSummaryDao> daoProvider) {
    return new ProvideCompanyRepositoryFactory(module, daoProvider);
  }

  /**
   * Usable without a factory instance; a null repository from the module raises
   * NullPointerException with the stated message.
   */
  public static AppointmentSummaryRepository provideCompanyRepository(DatabaseModule module, AppointmentSummaryDao dao) {
    return Preconditions.checkNotNull(module.provideCompanyRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
