/*
 * Supplies the Gson instance from NetworkModule.provideGson with no inputs. Both Retrofit
 * factories in this package take a Provider of Gson, and a null from the module throws
 * NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import com.google.gson.Gson;

import javax.inject.Provider;

public final class ProvideGsonFactory implements Provider {
  public final NetworkModule module;

  public ProvideGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(this.module);
  }

  public static ProvideGsonFactory create(NetworkModule module) {
    return new ProvideGsonFactory(module);
  }

  public static Gson provideGson(NetworkModule module) {
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
