/*
 * Supplies the androidx LifecycleOwner held by a KeyboardHost. get() delegates to the static
 * provideLifecycleOwner, which reads getLifecycleOwner() and throws NullPointerException with the
 * stated message when that returns null.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideLifecycleOwnerFactory implements Provider {
  public final KeyboardHost module;

  public ProvideLifecycleOwnerFactory(KeyboardHost module) {
    this.module = module;
  }

  @Override
  public androidx.lifecycle.LifecycleOwner get() {
    return provideLifecycleOwner(this.module);
  }

  public static ProvideLifecycleOwnerFactory create(KeyboardHost module) {
    return new ProvideLifecycleOwnerFactory(module);
  }

  public static androidx.lifecycle.LifecycleOwner provideLifecycleOwner(KeyboardHost module) {
    return Preconditions.checkNotNull(module.getLifecycleOwner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
