/*
 * Dagger provider for the app database that passes the CalroNiaApp and an appId String, both taken
 * from providers, to the module and rejects a null database.
 */
package app.di;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Opens CalroNiaDatabase through DatabaseModule.provideDatabase from the app and the appId
 * string.
 */
public final class CalroNiaDatabaseFactory
  implements Provider<CalroNiaDatabase>
{
  public final DatabaseModule module;
  public final Provider<CalroNiaApp> appProvider;
  public final Provider<String> appIdProvider;
  
  public CalroNiaDatabaseFactory(DatabaseModule module, Provider<CalroNiaApp> appProvider, Provider<String> appIdProvider)
  {
    this.module = module;
    this.appProvider = appProvider;
    this.appIdProvider = appIdProvider;
  }
  
  public static CalroNiaDatabaseFactory create(DatabaseModule module, Provider<CalroNiaApp> appProvider, Provider<String> appIdProvider)
  {
    return new CalroNiaDatabaseFactory(module, appProvider, appIdProvider);
  }
  
  public static CalroNiaDatabase provideCalroNiaDatabase(DatabaseModule module, CalroNiaApp app, String appId)
  {
    return Preconditions.checkNotNull(module.provideDatabase(app, appId), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public CalroNiaDatabase get()
  {
    // Each call resolves the appId again and asks the module again, so this factory holds no
    // database instance between calls.
    return provideCalroNiaDatabase(this.module, this.appProvider.get(), this.appIdProvider.get());
  }
}
