package app.di;

import javax.inject.Provider;

/**
 * Has no dependencies. Each get() returns whatever getLifecycleOwner() yields at that moment.
 */
public final class ProvideLifecycleOwnerFactory implements Provider {
  public final KeyboardHost module;

  public ProvideLifecycleOwnerFactory(KeyboardHost module) {
    this.module = module;
  }

  @Override
  public androidx.lifecycle.z_2 get() {
    return provideLifecycleOwner(this.module);
  }

  public static ProvideLifecycleOwnerFactory create(KeyboardHost module) {
    return new ProvideLifecycleOwnerFactory(module);
  }

  public static androidx.lifecycle.z_2 provideLifecycleOwner(KeyboardHost module) {
    // The message says getLifecycleOwner() must not return null.
    return ga.d_2.b(module.getLifecycleOwner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
