/*
 * Supplies the HttpLoggingInterceptor from NetworkModule.provideHttpLoggingInterceptor with no
 * inputs. ProvideHttpClientBuilderFactory takes a Provider of this type as its logging input. A
 * null from the module throws NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ProvideLoggingInterceptorFactory implements Provider {
  public final NetworkModule module;

  public ProvideLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(this.module);
  }

  public static ProvideLoggingInterceptorFactory create(NetworkModule module) {
    return new ProvideLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule module) {
    return Preconditions.checkNotNull(module.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
