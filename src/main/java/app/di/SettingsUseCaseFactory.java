/*
 * Dagger provider for SecurePreferencesRepository, built by
 * DatabaseModule.provideSessionRepository from an AttendeeDao that is obtained again on each get.
 */
package app.di;

import app.data.dao.AttendeeDao;
import app.data.repository.SecurePreferencesRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsUseCaseFactory
  implements Provider<SecurePreferencesRepository>
{
  public final DatabaseModule module;
  /**
   * Holds the AttendeeDao source, despite the field name; get resolves it again on every call.
   */
  public final Provider<AttendeeDao> settingsRepositoryProvider;
  
  public SettingsUseCaseFactory(DatabaseModule module, Provider<AttendeeDao> settingsRepositoryProvider)
  {
    this.module = module;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }
  
  public static SettingsUseCaseFactory create(DatabaseModule module, Provider<AttendeeDao> settingsRepositoryProvider)
  {
    return new SettingsUseCaseFactory(module, settingsRepositoryProvider);
  }
  
  public static SecurePreferencesRepository provideSettingsUseCase(DatabaseModule module, AttendeeDao settingsRepository)
  {
    // A null from provideSessionRepository throws NullPointerException with the @Provides message,
    // so get never returns null.
    return Preconditions.checkNotNull(module.provideSessionRepository(settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public SecurePreferencesRepository get()
  {
    return provideSettingsUseCase(this.module, this.settingsRepositoryProvider.get());
  }
}
