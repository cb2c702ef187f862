/*
 * Yields the CalroNiaApp held by a KeyboardHost; get() and the static provideApp both go through
 * getApp(), and a null from it raises NullPointerException with the stated message.
 */
package app.di;

import dagger.internal.Preconditions;
import com.zenlavo.zenrazo.CalroNiaApp;

import javax.inject.Provider;

public final class ProvideAppFactory implements Provider {
  public final KeyboardHost module;

  public ProvideAppFactory(KeyboardHost module) {
    this.module = module;
  }

  @Override
  public CalroNiaApp get() {
    return provideApp(this.module);
  }

  public static ProvideAppFactory create(KeyboardHost module) {
    return new ProvideAppFactory(module);
  }

  public static CalroNiaApp provideApp(KeyboardHost module) {
    return Preconditions.checkNotNull(module.getApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
