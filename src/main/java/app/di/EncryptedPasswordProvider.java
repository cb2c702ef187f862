/*
 * Supplies the database password string: get() takes the CalroNiaApp from its provider and calls
 * DatabaseModule.providePassword, which returns the stored password or creates one.
 */
package app.di;

import dagger.internal.Preconditions;
import com.zenlavo.zenrazo.CalroNiaApp;

import javax.inject.Provider;

/**
 * The field named databaseProvider supplies the CalroNiaApp, which is what providePassword
 * needs.
 */
public final class EncryptedPasswordProvider
  implements Provider<String>
{
  public final Provider<CalroNiaApp> databaseProvider;
  public final DatabaseModule module;
  
  public EncryptedPasswordProvider(DatabaseModule module, Provider<CalroNiaApp> databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static EncryptedPasswordProvider create(DatabaseModule module, Provider<CalroNiaApp> databaseProvider)
  {
    return new EncryptedPasswordProvider(module, databaseProvider);
  }
  
  public static String providePassword(DatabaseModule module, CalroNiaApp app)
  {
    // A null password fails here with a NullPointerException. Each call reaches the module again,
    // which reads shared preferences and decrypts the password anew.
    return (String)Preconditions.checkNotNull(module.providePassword(app), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public String get()
  {
    return providePassword(module, (CalroNiaApp)databaseProvider.get());
  }
}
