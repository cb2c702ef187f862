/*
 * Dagger provider that builds a DeviceConfigRepository through
 * NetworkModule.provideCalroNiaRepository from two LeadCaptureService instances, the app and an
 * OkHttp Cache. Each get resolves all four providers and calls the module again. A null repository
 * is rejected with a NullPointerException.
 */
package app.di;

import com.zenlavo.zenrazo.CalroNiaApp;
import app.data.repository.DeviceConfigRepository;
import api.LeadCaptureService;
import dagger.internal.Preconditions;
import okhttp3.Cache;

import javax.inject.Provider;

public final class CalroNiaRepositoryFactory
  implements Provider<DeviceConfigRepository>
{
  public final NetworkModule module;
  /**
   * Both service providers have the same type, so only their position in the constructor and in
   * get tells them apart. Swapping them still compiles but hands the services to the module in
   * reversed roles.
   */
  public final Provider<LeadCaptureService> leadServiceProvider;
  public final Provider<LeadCaptureService> cachedLeadServiceProvider;
  public final Provider<CalroNiaApp> appProvider;
  public final Provider<Cache> cacheProvider;
  
  public CalroNiaRepositoryFactory(NetworkModule module, Provider<LeadCaptureService> leadServiceProvider, Provider<LeadCaptureService> cachedLeadServiceProvider, Provider<CalroNiaApp> appProvider, Provider<Cache> cacheProvider)
  {
    this.module = module;
    this.leadServiceProvider = leadServiceProvider;
    this.cachedLeadServiceProvider = cachedLeadServiceProvider;
    this.appProvider = appProvider;
    this.cacheProvider = cacheProvider;
  }
  
  public static CalroNiaRepositoryFactory create(NetworkModule module, Provider<LeadCaptureService> leadServiceProvider, Provider<LeadCaptureService> cachedLeadServiceProvider, Provider<CalroNiaApp> appProvider, Provider<Cache> cacheProvider)
  {
    return new CalroNiaRepositoryFactory(module, leadServiceProvider, cachedLeadServiceProvider, appProvider, cacheProvider);
  }
  
  /**
   * The first service argument goes to the module's calroNiaService and the second to
   * cachedCalroNiaService. NetworkModule then places them second and third in the
   * DeviceConfigRepository constructor, after the app.
   */
  public static DeviceConfigRepository provideCalroNiaRepository(NetworkModule module, LeadCaptureService calroNiaService, LeadCaptureService cachedCalroNiaService, CalroNiaApp app, Cache cache)
  {
    return Preconditions.checkNotNull(module.provideCalroNiaRepository(calroNiaService, cachedCalroNiaService, app, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public DeviceConfigRepository get()
  {
    return provideCalroNiaRepository(this.module, this.leadServiceProvider.get(), this.cachedLeadServiceProvider.get(), this.appProvider.get(), this.cacheProvider.get());
  }
}
