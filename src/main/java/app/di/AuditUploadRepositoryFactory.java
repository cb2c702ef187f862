/*
 * Dagger provider that builds an AuditReportRepository by delegating to
 * NetworkModule.provideAuditUploadRepository. Each get call takes the upload service and the app
 * from their providers. The static provide method wraps the module result in
 * Preconditions.checkNotNull, so a null repository from the module surfaces as a
 * NullPointerException with the given message instead of reaching the caller.
 */
package app.di;

import com.zenlavo.zenrazo.CalroNiaApp;
import app.data.repository.AuditReportRepository;
import audit.AuditUploadService;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuditUploadRepositoryFactory
  implements Provider<AuditReportRepository>
{
  public final NetworkModule module;
  public final Provider<AuditUploadService> auditServiceProvider;
  public final Provider<CalroNiaApp> appProvider;
  
  public AuditUploadRepositoryFactory(NetworkModule module, Provider<AuditUploadService> auditServiceProvider, Provider<CalroNiaApp> appProvider)
  {
    this.module = module;
    this.auditServiceProvider = auditServiceProvider;
    this.appProvider = appProvider;
  }
  
  public static AuditUploadRepositoryFactory create(NetworkModule module, Provider<AuditUploadService> auditServiceProvider, Provider<CalroNiaApp> appProvider)
  {
    return new AuditUploadRepositoryFactory(module, auditServiceProvider, appProvider);
  }
  
  public static AuditReportRepository provideAuditUploadRepository(NetworkModule module, AuditUploadService auditUploadService, CalroNiaApp app)
  {
    return Preconditions.checkNotNull(module.provideAuditUploadRepository(auditUploadService, app), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public AuditReportRepository get()
  {
    // Nothing is cached here: every get resolves both providers and calls the module again, so
    // each call can yield a new repository.
    return provideAuditUploadRepository(this.module, this.auditServiceProvider.get(), this.appProvider.get());
  }
}
