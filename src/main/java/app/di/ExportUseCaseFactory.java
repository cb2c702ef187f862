/*
 * Dagger provider for the document repository: get fetches a VeltazoDocumentDao and passes it to
 * the module, creating the result again on each call.
 */
package app.di;

import app.data.dao.VeltazoDocumentDao;
import app.data.repository.VeltazoDocumentRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds VeltazoDocumentRepository from an VeltazoDocumentDao through
 * DatabaseModule.provideScanRepository.
 */
public final class ExportUseCaseFactory
  implements Provider<VeltazoDocumentRepository>
{
  public final DatabaseModule module;
  /**
   * Supplies the DAO that the module wraps; it is resolved once per get call.
   */
  public final Provider<VeltazoDocumentDao> exportRepositoryProvider;
  
  public ExportUseCaseFactory(DatabaseModule module, Provider<VeltazoDocumentDao> exportRepositoryProvider)
  {
    this.module = module;
    this.exportRepositoryProvider = exportRepositoryProvider;
  }
  
  public static ExportUseCaseFactory create(DatabaseModule module, Provider<VeltazoDocumentDao> exportRepositoryProvider)
  {
    return new ExportUseCaseFactory(module, exportRepositoryProvider);
  }
  
  public static VeltazoDocumentRepository provideExportUseCase(DatabaseModule module, VeltazoDocumentDao exportRepository)
  {
    return Preconditions.checkNotNull(module.provideScanRepository(exportRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public VeltazoDocumentRepository get()
  {
    return provideExportUseCase(this.module, this.exportRepositoryProvider.get());
  }
}
