/*
 * Dagger provider for the document group repository: get fetches a DocumentGroupDao and passes it
 * to the module, returning a new result on each call.
 */
package app.di;

import app.data.dao.DocumentGroupDao;
import app.data.repository.VeltazoDocumentGroupRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds VeltazoDocumentGroupRepository from a DocumentGroupDao through
 * DatabaseModule.provideQuestionRepository.
 */
public final class ReportUseCaseFactory
  implements Provider<VeltazoDocumentGroupRepository>
{
  public final DatabaseModule module;
  /**
   * Supplies a DocumentGroupDao, not a repository; it is resolved again on every get.
   */
  public final Provider<DocumentGroupDao> reportRepositoryProvider;
  
  public ReportUseCaseFactory(DatabaseModule module, Provider<DocumentGroupDao> reportRepositoryProvider)
  {
    this.module = module;
    this.reportRepositoryProvider = reportRepositoryProvider;
  }
  
  public static ReportUseCaseFactory create(DatabaseModule module, Provider<DocumentGroupDao> reportRepositoryProvider)
  {
    return new ReportUseCaseFactory(module, reportRepositoryProvider);
  }
  
  public static VeltazoDocumentGroupRepository provideReportUseCase(DatabaseModule module, DocumentGroupDao reportRepository)
  {
    return Preconditions.checkNotNull(module.provideQuestionRepository(reportRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public VeltazoDocumentGroupRepository get()
  {
    return provideReportUseCase(this.module, this.reportRepositoryProvider.get());
  }
}
