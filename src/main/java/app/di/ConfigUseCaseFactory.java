/*
 * Dagger provider for the document group mapping repository. Each get obtains a
 * DocumentGroupMappingDao from its provider and hands it to the module, and nothing is cached
 * here.
 */
package app.di;

import app.data.dao.DocumentGroupMappingDao;
import app.data.repository.VeltazoDocumentGroupMappingRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds VeltazoDocumentGroupMappingRepository from a DocumentGroupMappingDao through
 * DatabaseModule.provideResultRepository.
 */
public final class ConfigUseCaseFactory
  implements Provider<VeltazoDocumentGroupMappingRepository>
{
  public final DatabaseModule module;
  /**
   * Supplies a DocumentGroupMappingDao, not a repository; provideResultRepository is what wraps
   * it.
   */
  public final Provider<DocumentGroupMappingDao> configRepositoryProvider;
  
  public ConfigUseCaseFactory(DatabaseModule module, Provider<DocumentGroupMappingDao> configRepositoryProvider)
  {
    this.module = module;
    this.configRepositoryProvider = configRepositoryProvider;
  }
  
  public static ConfigUseCaseFactory create(DatabaseModule module, Provider<DocumentGroupMappingDao> configRepositoryProvider)
  {
    return new ConfigUseCaseFactory(module, configRepositoryProvider);
  }
  
  public static VeltazoDocumentGroupMappingRepository provideConfigUseCase(DatabaseModule module, DocumentGroupMappingDao configRepository)
  {
    return Preconditions.checkNotNull(module.provideResultRepository(configRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public VeltazoDocumentGroupMappingRepository get()
  {
    return provideConfigUseCase(this.module, this.configRepositoryProvider.get());
  }
}
